package com.daltevex.button;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Base Java Swing Panel mapped to a ButtonModel. Draws the button up or down
 * according to the model's state, highlighted while the mouse hovers over it.
 */
public abstract class AbstractButtonView extends ButtonView {
	/**
	 * Keeps its own copy of the state, taken from the model here and refreshed from model events.
	 */
	public AbstractButtonView(final ButtonModel buttonModel) {

		model = buttonModel;
		stateOn = buttonModel.isStateOn();
		// not opaque: the subclasses draw an image or an outline over what lies behind.
		setOpaque(false);

		// set cursor.
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		// register with model.
		buttonModel.addButtonListener(new ButtonAdapter() {
			public void buttonStateChanged(ButtonEvent buttonEvent) {
				if (buttonModel.isStateOn()) {
					stateOn = true;
				} else {
					stateOn = false;
				}
				// Clears the hover highlight on every state change; it comes back only on the next
				// mouse entry.
				hovered = false;
				repaint();
			}

			public void buttonEnabledChanged(ButtonEvent buttonEvent) {
				if (buttonModel.isEnabled()) {
					setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				} else {
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				repaint();
			}
		});

		addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent me) {
				// Hover changes are ignored while disabled, and paint also clears the flag, so a
				// disabled button never draws highlighted.
				if (buttonModel.isEnabled()) {
					hovered = true;
					repaint();
				}
			}

			public void mouseExited(MouseEvent me) {
				if (buttonModel.isEnabled()) {
					hovered = false;
					repaint();
				}
			}
		});

	}

	public void paint(Graphics g) {
		if (!model.isEnabled()) {
			hovered = false;
		}
		if (stateOn) {
			drawButtonDown(g, hovered);
		} else {
			drawButtonUp(g, hovered);
		}
	}

	protected abstract void drawButtonUp(Graphics g, boolean hovered);

	protected abstract void drawButtonDown(Graphics g, boolean hovered);

	private boolean hovered = false;
	private boolean stateOn = false;
	private ButtonModel model;

}
