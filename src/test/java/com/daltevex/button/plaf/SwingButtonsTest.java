/*
 * Checks on the event thread that the compact button and toggle button take their enabled state,
 * text and clicks from their Action and paint their background with a brighter or darker border.
 * It also checks that the plaf SimpleButton and a JButton with FlatButtonUI read their colours
 * from a PropertiesModel, the flat UI again after a property changes.
 */
package com.daltevex.button.plaf;

import static com.daltevex.button.Gestures.*;
import static com.daltevex.test.Windows.onEdt;
import static org.junit.jupiter.api.Assertions.*;

import com.daltevex.button.CompactButton;
import com.daltevex.button.CompactToggleButton;
import com.daltevex.color.RGBColorModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.java2d.SimpleRenderingHintsModel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;

import org.junit.jupiter.api.Test;

/**
 * The compact buttons and the properties-themed button paint with their colours and follow
 * their Action.
 */
class SwingButtonsTest {

	static class CountingAction extends AbstractAction {
		int runs;

		CountingAction(String name) {
			super(name);
		}

		public void actionPerformed(ActionEvent e) {
			runs++;
		}
	}

	@Test
	void compactButtonsFollowTheirActionAndPaintTheirColours() throws Exception {
		onEdt(() -> {
			CountingAction action = new CountingAction("Run");
			// Disabled before the button exists, so the constructor must take over the Action's
			// state.
			action.setEnabled(false);
			CompactButton button = new CompactButton(action, new SimpleRenderingHintsModel());
			assertFalse(button.isEnabled(), "a disabled Action disables the button");
			assertTrue(button.getUI() instanceof SimpleCompactButtonUI);
			action.setEnabled(true);
			// Changes made after construction also reach the button: the enabled state, and the
			// NAME value as its text.
			action.putValue(Action.NAME, "Go");
			assertTrue(button.isEnabled());
			assertEquals("Go", button.getText());
			// doClick with 0 presses and releases at once, running the Action one time.
			button.doClick(0);
			assertEquals(1, action.runs);

			Color color = new Color(100, 100, 200);
			button.setBackground(color);
			BufferedImage up = paint(button, 60, 20);
			// (50, 15) lies inside the face and shows the plain background; the corner shows the
			// border.
			assertEquals(color.getRGB() & 0xffffff, rgb(up, 50, 15));
			assertEquals(color.brighter().getRGB() & 0xffffff, rgb(up, 0, 0), "raised border");

			CountingAction toggle = new CountingAction("On");
			CompactToggleButton toggleButton = new CompactToggleButton(toggle, new SimpleRenderingHintsModel());
			toggleButton.doClick(0);
			assertTrue(toggleButton.isSelected());
			assertEquals(1, toggle.runs);
			toggleButton.setBackground(color);
			assertEquals(color.darker().getRGB() & 0xffffff, rgb(paint(toggleButton, 60, 20), 0, 0), "sunken border");
			return null;
		});
	}

	@Test
	void propertiesThemedUIsPaintTheirColoursAndReload() throws Exception {
		PropertiesModel props = properties();
		props.setValue("buttonui.flat.backgroundColor", new RGBColorModel(0, 0, 128));
		props.setValue("buttonui.flat.textColor", new RGBColorModel(255, 255, 255));
		onEdt(() -> {
			CountingAction action = new CountingAction("Run");
			// SimpleButton here is the one in this plaf package, built from an Action and the
			// properties; (58, 18) is just inside the bottom-right corner of the 60 x 20 paint.
			SimpleButton button = new SimpleButton(action, props);
			assertEquals(0xa5b7cf, rgb(paint(button, 60, 20), 58, 18), "buttonui.backgroundColor");
			button.doClick(0);
			assertEquals(1, action.runs);

			JButton flat = new JButton(action);
			flat.setUI(new FlatButtonUI("flat", props));
			// The flat UI was given the prefix flat and paints the buttonui.flat.backgroundColor
			// value set above, 0, 0, 128.
			assertEquals(0x000080, rgb(paint(flat, 60, 20), 58, 18));
			props.setValue("buttonui.flat.backgroundColor", new RGBColorModel(128, 0, 0));
			assertEquals(0x800000, rgb(paint(flat, 60, 20), 58, 18), "reloads on change");
			flat.setText("");
			assertEquals(0, flat.getMinimumSize().width, "an empty text has no first character");
			return null;
		});
	}
}
