/*
 * Drives a three-state SimpleStateButtonModel through a TwoStateButtonController by mouse presses,
 * checking the state, the listener count and where the yellow marker is painted. It then calls
 * setState and decrementState on the model alone to check clamping, wrapping and when events fire.
 */
package com.daltevex.button.state;

import static com.daltevex.button.Gestures.*;
import static com.daltevex.test.Windows.onEdt;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * Each press steps the state button on, wrapping around, and fires; setState clamps and
 * fires only on a real change.
 */
class StateButtonTest {

	static class Counter implements StateButtonListener {
		int changes;

		public void stateButtonChanged(StateButtonEvent e) {
			changes++;
		}
	}

	@Test
	void pressesCycleThroughTheStates() throws Exception {
		onEdt(() -> {
			// Three states, 0 to 2; two presses reach 2, so the model starts at 0.
			SimpleStateButtonModel model = new SimpleStateButtonModel(3);
			TwoStateButtonView view = new TwoStateButtonView(model, properties());
			new TwoStateButtonController(view, model);
			Counter counter = new Counter();
			model.addStateButtonListener(counter);

			int yellow = 0xffff00;
			// The marker points left for every state but the last and right for the last one.
			BufferedImage first = paint(view, 20, 13);
			assertEquals(yellow, rgb(first, 15, 3));
			assertNotEquals(yellow, rgb(first, 4, 4));
			// Presses alone, with no release, step the state by one each.
			mouse(view, MouseEvent.MOUSE_PRESSED);
			mouse(view, MouseEvent.MOUSE_PRESSED);
			assertEquals(2, model.getState());
			BufferedImage last = paint(view, 20, 13);
			assertEquals(yellow, rgb(last, 4, 4));
			assertNotEquals(yellow, rgb(last, 15, 3));
			mouse(view, MouseEvent.MOUSE_PRESSED);
			assertEquals(0, model.getState(), "wraps around");
			assertEquals(3, counter.changes, "fires on every step");
			return null;
		});
	}

	@Test
	void setStateClampsAndFiresOnlyOnChange() {
		// Three states starting at 1, which is why setting 1 fires nothing.
		SimpleStateButtonModel model = new SimpleStateButtonModel(3, 1);
		Counter counter = new Counter();
		model.addStateButtonListener(counter);
		model.setState(this, 1);
		assertEquals(0, counter.changes);
		// 7 and 9 both clamp to the top state 2, so only the first of the two calls fires.
		model.setState(this, 7);
		assertEquals(2, model.getState());
		model.setState(this, 9);
		assertEquals(1, counter.changes);
		// From 2 the state steps to 1, then 0, then wraps to 2: three more events, four in all,
		// and clamping -4 to 0 makes the fifth.
		model.decrementState(this);
		model.decrementState(this);
		model.decrementState(this);
		assertEquals(2, model.getState(), "decrement wraps from 0 to the last state");
		model.setState(this, -4);
		assertEquals(0, model.getState());
		assertEquals(5, counter.changes);
	}
}
