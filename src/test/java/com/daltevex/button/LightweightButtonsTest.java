/*
 * Drives the button classes through Gestures on the event thread, reading single pixels of painted
 * views to tell raised from sunken, up from down, and hovered or disabled images. A Counter
 * listener records selections and state and enabled changes. The final test runs the model alone,
 * off the event thread, to check that its setters fire only when a value changes.
 */
package com.daltevex.button;

import static com.daltevex.button.Gestures.*;
import static com.daltevex.test.Windows.onEdt;
import static org.junit.jupiter.api.Assertions.*;

import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * The text, image and transparent buttons react to the mouse, fire one selection per click and keep one
 * switched on in a group; the model fires state changes only on a real change.
 */
class LightweightButtonsTest {

	/**
	 * Counts each callback separately; one instance is sometimes added to two buttons, so its
	 * counts add up across them.
	 */
	static class Counter extends ButtonAdapter {
		int selected, stateChanged, enabledChanged;

		public void buttonSelected(ButtonEvent e) {
			selected++;
		}

		public void buttonStateChanged(ButtonEvent e) {
			stateChanged++;
		}

		public void buttonEnabledChanged(ButtonEvent e) {
			enabledChanged++;
		}
	}

	/**
	 * An opaque 10 x 10 image in one colour; the tests read its centre pixel (5, 5) through the
	 * painted view.
	 */
	static Image filled(Color color) {
		BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 10, 10);
		g.dispose();
		return image;
	}

	@Test
	void simpleButtonPaintsItsColoursAndFiresOncePerClick() throws Exception {
		PropertiesModel props = properties();
		onEdt(() -> {
			SimpleButton momentary = new SimpleButton("Go", props);
			SimpleButton switching = new SimpleButton(true, "Go", props);
			Counter counter = new Counter();
			momentary.addButtonListener(counter);
			switching.addButtonListener(counter);
			Color background = new Color(165, 183, 207);

			ButtonView view = momentary.getButtonView();
			// Color.getRGB carries alpha, so it is masked to match rgb, which drops it; the face
			// reads brighter when raised and darker when pressed.
			assertEquals(background.brighter().getRGB() & 0xffffff, rgb(paint(view, 40, 20), 0, 0), "raised");
			mouse(view, MouseEvent.MOUSE_PRESSED);
			assertTrue(momentary.getButtonModel().isStateOn());
			assertEquals(background.darker().getRGB() & 0xffffff, rgb(paint(view, 40, 20), 0, 0), "sunken");
			mouse(view, MouseEvent.MOUSE_RELEASED);
			assertFalse(momentary.getButtonModel().isStateOn());
			assertEquals(1, counter.selected);

			// The switching button turns on with one click and off with the next, and each click
			// adds a selection: the count goes from the momentary button's 1 to 2 and then 3.
			click(switching.getButtonView());
			assertTrue(switching.getButtonModel().isStateOn());
			assertEquals(2, counter.selected);
			click(switching.getButtonView());
			assertFalse(switching.getButtonModel().isStateOn());
			assertEquals(3, counter.selected);
			return null;
		});
	}

	@Test
	void dualImageButtonShowsItsImagesAndFiresOncePerClick() throws Exception {
		onEdt(() -> {
			DualImageButton button = new DualImageButton(filled(Color.red), filled(Color.blue));
			Counter counter = new Counter();
			button.addButtonListener(counter);
			ButtonView view = button.getButtonView();

			// With filled(red) first and filled(blue) second, up reads blue and down reads red.
			assertEquals(0x0000ff, rgb(paint(view, 10, 10), 5, 5), "up shows the second image");
			mouse(view, MouseEvent.MOUSE_PRESSED);
			assertTrue(button.getButtonModel().isStateOn());
			assertEquals(0xff0000, rgb(paint(view, 10, 10), 5, 5), "down shows the first image");
			mouse(view, MouseEvent.MOUSE_RELEASED);
			assertFalse(button.getButtonModel().isStateOn());
			assertEquals(1, counter.selected);

			mouse(view, MouseEvent.MOUSE_ENTERED);
			// 0x14 is 20: the red and green channels rise from 0 to 20 and the blue channel stays
			// at 255.
			assertEquals(0x1414ff, rgb(paint(view, 10, 10), 5, 5), "hover brightens by 20");
			mouse(view, MouseEvent.MOUSE_EXITED);
			button.getButtonModel().setEnabled(this, false);
			// Each channel moves halfway to 200: 0 becomes 100 (0x64) and 255 becomes 227.5,
			// rounded to 228 (0xe4).
			assertEquals(0x6464e4, rgb(paint(view, 10, 10), 5, 5), "disabled greys toward 200");
			click(view);
			assertEquals(1, counter.selected, "a disabled button does not fire");
			return null;
		});
	}

	@Test
	void switchingCloneSharesTheModelAndItsState() throws Exception {
		onEdt(() -> {
			DualImageButton button = new DualImageButton(true, filled(Color.red), filled(Color.blue));
			Counter counter = new Counter();
			button.addButtonListener(counter);
			click(button.getButtonView());
			assertTrue(button.getButtonModel().isStateOn(), "a switching button stays on");
			assertEquals(1, counter.selected);

			// The clone shares the model, so it paints red for the on state, and its click reaches
			// the counter added to the original, taking the count to 2.
			Button clone = button.getButtonClone();
			assertSame(button.getButtonModel(), clone.getButtonModel());
			assertEquals(0xff0000, rgb(paint(clone.getButtonView(), 10, 10), 5, 5), "the clone draws the on state");
			click(clone.getButtonView());
			assertFalse(button.getButtonModel().isStateOn());
			assertEquals(2, counter.selected);
			return null;
		});
	}

	@Test
	void transparentButtonDrawsOnlyItsOutline() throws Exception {
		onEdt(() -> {
			TransparentButton button = new TransparentButton();
			Counter counter = new Counter();
			button.addButtonListener(counter);
			ButtonView view = button.getButtonView();
			assertFalse(view.isOpaque());
			assertTrue(blank(paint(view, 8, 8)));

			mouse(view, MouseEvent.MOUSE_ENTERED);
			BufferedImage hovered = paint(view, 8, 8);
			assertEquals(0xff0000, rgb(hovered, 0, 0));
			// getRGB is compared without masking, so the inside must be fully transparent, not
			// just black.
			assertEquals(0, hovered.getRGB(4, 4), "the inside stays clear");
			mouse(view, MouseEvent.MOUSE_PRESSED);
			// A press turns the outline grey, read here at the far corner (7, 7).
			assertEquals(0x808080, rgb(paint(view, 8, 8), 7, 7));
			mouse(view, MouseEvent.MOUSE_RELEASED);
			assertEquals(1, counter.selected);
			return null;
		});
	}

	@Test
	void groupKeepsOneButtonOn() throws Exception {
		onEdt(() -> {
			SwitchingButtonGroup group = new SwitchingButtonGroup();
			DualImageButton a = new DualImageButton(true, true, filled(Color.red), filled(Color.blue));
			DualImageButton b = new DualImageButton(true, true, filled(Color.red), filled(Color.blue));
			group.add(a);
			group.add(b);
			Counter counter = new Counter();
			// Only a's selections are counted; the total expected at the end of the test is two.
			a.addButtonListener(counter);

			click(a.getButtonView());
			click(b.getButtonView());
			assertFalse(a.getButtonModel().isStateOn());
			assertTrue(b.getButtonModel().isStateOn());
			click(b.getButtonView());
			assertTrue(b.getButtonModel().isStateOn(), "a group button is not turned off by a click");

			// Selecting by index 0 picks a, the first button added.
			group.doSelect(0);
			assertTrue(a.getButtonModel().isStateOn());
			assertFalse(b.getButtonModel().isStateOn());
			group.doSelect(a);
			assertEquals(2, counter.selected, "selecting the button that is on fires nothing");
			return null;
		});
	}

	@Test
	void modelFiresOnlyOnRealChanges() {
		SimpleButtonModel model = new SimpleButtonModel();
		Counter counter = new Counter();
		model.addButtonListener(counter);
		// A new model is off and enabled, so these two calls change nothing and fire nothing.
		model.setStateOn(this, false);
		model.setEnabled(this, true);
		assertEquals(0, counter.stateChanged + counter.enabledChanged);
		model.setStateOn(this, true);
		model.setStateOn(this, true);
		model.setEnabled(this, false);
		model.setEnabled(this, false);
		assertEquals(1, counter.stateChanged);
		assertEquals(1, counter.enabledChanged);
		// doSelect(this, true) fires no selection, doSelect(this, false) fires one, and the state
		// stays off.
		model.doSelect(this, true);
		assertEquals(0, counter.selected);
		model.doSelect(this, false);
		assertEquals(1, counter.selected);
		assertFalse(model.isStateOn());
	}
}
