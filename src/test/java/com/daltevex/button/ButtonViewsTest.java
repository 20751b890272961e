/*
 * Builds each button view on the event thread over its own SimpleButtonModel, then in a second
 * pass clicks, checks and paints them through the Gestures helpers. Further tests check that the
 * background colour reaches a painted corner and that a relabelled view measures and paints
 * exactly like one built with that label. The last test checks that the bubble views put a
 * component in the popup layer and leave no listener behind once closed, counted by reflection.
 */
package com.daltevex.button;

import static com.daltevex.button.Gestures.*;
import static com.daltevex.test.Windows.onEdt;
import static org.junit.jupiter.api.Assertions.*;

import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.java2d.SimpleRenderingHintsModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * Each loose view paired with a SimpleButtonModel(action) runs the action once per click and
 * paints.
 */
class ButtonViewsTest {

	@Test
	void eachViewRunsItsActionOnceAndPaints() throws Exception {
		PropertiesModel props = properties();
		// These are arrays so the anonymous classes can change them; runs is shared by all ten
		// actions, sources has one slot per model.
		int[] runs = new int[1];
		Object[] sources = new Object[10];
		List<ButtonView> views = new ArrayList<>();
		onEdt(() -> {
			List<SimpleButtonModel> models = new ArrayList<>();
			for (int i = 0; i < 10; i++) {
				int index = i;
				models.add(new SimpleButtonModel(new AbstractAction() {
					public void actionPerformed(ActionEvent e) {
						runs[0]++;
					}
				}));
				models.get(i).addButtonListener(new ButtonAdapter() {
					public void buttonSelected(ButtonEvent e) {
						sources[index] = e.getSource();
					}
				});
			}
			views.add(new ArrowButtonView(ArrowButtonView.LEFT, models.get(0), props));
			views.add(new CenterButtonView(models.get(1), "Center", props));
			views.add(new CenteredButtonView(models.get(2), "Centered", props));
			views.add(new FocusButtonView(models.get(3), "Focus", props, new JTextField()));
			views.add(new LeftButtonView(models.get(4), "Left", props));
			views.add(new StateButtonView(models.get(5), "State", props));
			views.add(new BubbleLeftButtonView(models.get(6), null, "Bubble", props, true, new SimpleRenderingHintsModel()));
			views.add(new BubbleStateButtonView(models.get(7), "Bubble", props, true));
			views.add(new SimpleButtonView(models.get(8), "Simple", props));
			// TYPE_INT_RGB pixels are opaque, so even this all-black image paints non-zero ARGB
			// values and can pass the blank check below.
			BufferedImage image = new BufferedImage(12, 12, BufferedImage.TYPE_INT_RGB);
			views.add(new ImageButtonView(models.get(9), image, 1, 1, 1, 1));
			// The views of the controller-driven family leave the selection to a controller.
			new SimpleButtonController(views.get(8), models.get(8));
			new SimpleButtonController(views.get(9), models.get(9));
			for (ButtonView view : views) {
				view.setSize(60, 20);
			}
			return null;
		});
		onEdt(() -> {
			for (int i = 0; i < views.size(); i++) {
				ButtonView view = views.get(i);
				// runs accumulates over the loop, so after the view at index i it must equal i +
				// 1; a view firing twice also shifts the count for every later view.
				click(view);
				assertEquals(i + 1, runs[0], view.getClass().getSimpleName() + " runs its action once");
				// Indexes 0 to 7 are the views expected to name themselves as the selection
				// source; 8 and 9 are the ones given a SimpleButtonController.
				if (i < 8) {
					assertSame(view, sources[i], view.getClass().getSimpleName() + " selects itself");
				}
				// blank is true only if every pixel is 0, fully transparent black, so any drawn
				// pixel counts as painting.
				assertFalse(blank(paint(view, 60, 20)), view.getClass().getSimpleName() + " paints");
			}
			return null;
		});
	}

	@Test
	void viewsWithABackgroundColourShowIt() throws Exception {
		onEdt(() -> {
			PropertiesModel props = properties();
			for (ButtonView view : List.of(new ArrowButtonView(ArrowButtonView.LEFT, new SimpleButtonModel(), props),
					new CenteredButtonView(new SimpleButtonModel(), "Centered", props),
					new FocusButtonView(new SimpleButtonModel(), "Focus", props, new JTextField()),
					new LeftButtonView(new SimpleButtonModel(), "Left", props),
					new StateButtonView(new SimpleButtonModel(), "State", props),
					new SimpleButtonView(new SimpleButtonModel(), "Simple", props))) {
				// Pixel (75, 35) of an 80 x 40 paint sits near the bottom-right corner; its full
				// ARGB value, alpha included, must equal the view's background.
				assertEquals(view.getBackground().getRGB(), paint(view, 80, 40).getRGB(75, 35), view.getClass().getSimpleName());
			}
			return null;
		});
	}

	@Test
	void aRelabelledViewMeasuresAndPaintsLikeANewOne() throws Exception {
		PropertiesModel props = properties();
		List<ButtonView> views = new ArrayList<>();
		onEdt(() -> {
			// Each view starts with a one-letter label and gets the wide one afterwards; the list
			// then holds a relabelled view at each even index and a fresh one right after it.
			CenterButtonView center = new CenterButtonView(new SimpleButtonModel(), "i", props);
			CenteredButtonView centered = new CenteredButtonView(new SimpleButtonModel(), "i", props);
			LeftButtonView left = new LeftButtonView(new SimpleButtonModel(), "i", props);
			center.setLabel(this, "Wide label");
			centered.setLabel(this, "Wide label");
			left.setLabel(this, "Wide label");
			views.addAll(List.of(center, new CenterButtonView(new SimpleButtonModel(), "Wide label", props),
					centered, new CenteredButtonView(new SimpleButtonModel(), "Wide label", props),
					left, new LeftButtonView(new SimpleButtonModel(), "Wide label", props)));
			for (ButtonView view : views) {
				view.setSize(100, 20);
			}
			return null;
		});
		onEdt(() -> {
			for (int i = 0; i < views.size(); i += 2) {
				ButtonView relabelled = views.get(i), fresh = views.get(i + 1);
				String name = fresh.getClass().getSimpleName();
				assertEquals(fresh.getMinimumSize(), relabelled.getMinimumSize(), name);
				assertEquals(fresh.getPreferredSize(), relabelled.getPreferredSize(), name);
				// Whole ARGB pixel arrays are compared, so any leftover of the old label's layout
				// shows as a difference.
				assertArrayEquals(pixels(paint(fresh, 100, 20)), pixels(paint(relabelled, 100, 20)), name);
			}
			return null;
		});
	}

	@Test
	void bubblesShowTheCutLabelAndDropTheirListenersWhenClosed() throws Exception {
		onEdt(() -> {
			// A real frame gives the views a layered pane, where the bubbles go into the popup
			// layer; the finally block disposes it even when an assertion fails.
			JFrame frame = new JFrame();
			try {
				SimpleButtonModel model = new SimpleButtonModel();
				PropertiesModel props = properties();
				BubbleStateButtonView view = new BubbleStateButtonView(model, "A label too long", props, true);
				BubbleLeftButtonView left = new BubbleLeftButtonView(model, null, "A label too long", props, false, new SimpleRenderingHintsModel());
				frame.getContentPane().setLayout(null);
				frame.getContentPane().add(view);
				frame.getContentPane().add(left);
				view.setBounds(0, 0, 30, 16);
				left.setBounds(0, 20, 30, 16);
				frame.setSize(300, 100);
				frame.setVisible(true);
				JLayeredPane layeredPane = frame.getLayeredPane();
				// The baseline is taken after the views are shown and before any bubble opens, so
				// only listeners added by a bubble can make the later total differ.
				int registered = listeners(model, AbstractButtonModel.class) + listeners(props, PropertiesModel.class);

				mouse(view, MouseEvent.MOUSE_ENTERED);
				Component[] bubbles = layeredPane.getComponentsInLayer(JLayeredPane.POPUP_LAYER);
				assertEquals(1, bubbles.length);
				assertTrue(bubbles[0].isVisible());
				assertEquals(view.getPreferredSize().width, bubbles[0].getWidth(), "the whole label fits");
				mouse(view, MouseEvent.MOUSE_EXITED);
				assertEquals(0, layeredPane.getComponentsInLayer(JLayeredPane.POPUP_LAYER).length);
				// enableBubble opens the left view's bubble without a mouse event; turning it off
				// must close it and restore the baseline listener total.
				left.enableBubble(true);
				assertEquals(1, layeredPane.getComponentsInLayer(JLayeredPane.POPUP_LAYER).length);
				left.enableBubble(false);
				assertEquals(registered, listeners(model, AbstractButtonModel.class) + listeners(props, PropertiesModel.class),
						"a closed bubble leaves no listener behind");
			} finally {
				frame.dispose();
			}
			return null;
		});
	}

	/** The number of listeners that the model holds in its private listeners field. */
	private static int listeners(Object model, Class<?> type) throws Exception {
		// getDeclaredField sees only fields of that exact class, hence the caller names
		// AbstractButtonModel or PropertiesModel; a missing field fails the test with an
		// exception.
		Field field = type.getDeclaredField("listeners");
		field.setAccessible(true);
		return ((Collection<?>) field.get(model)).size();
	}
}
