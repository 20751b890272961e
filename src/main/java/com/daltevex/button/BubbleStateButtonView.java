/*
 * Shows a label with a small raised or sunken marker at its left edge that reflects the model's
 * on/off state, and repaints when the model reports a selection or state change. Like the plain
 * bubble label, it can place a non-selectable copy of itself in the top layered pane's popup layer
 * when it is too narrow for its text. For a selectable view, the copy appears on mouse entry and
 * is removed on exit, and a press calls setSelected on the model. Colors and font come from the
 * properties model and are reloaded on change.
 */
package com.daltevex.button;

import com.daltevex.color.ColorModel;
import com.daltevex.helper.SwingHelper;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.awt.DrawingTools;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLayeredPane;
import javax.swing.UIManager;

/**
 * Bubble label view that also draws a marker for the model's on/off state.
 */
public class BubbleStateButtonView extends ButtonView {

	private boolean selected = false;

	/**
	 * Width reserved at the left for the state marker; the text is drawn at this x, and the
	 * preferred width adds it to the text width.
	 */
	private final int padding = 12;

	public BubbleStateButtonView(final ButtonModel buttonModel, String label,
	                             final PropertiesModel propertiesModel,
	                             boolean selectable) {

		this.model = buttonModel;
		this.label = label;
		this.propertiesModel = propertiesModel;

		loadProperties(propertiesModel);
		propertiesListener = new PropertiesListener() {
			public void propertiesChanged(PropertiesEvent propertiesEvent) {
				loadProperties(propertiesModel);
				repaint();
			}
		};
		propertiesModel.addPropertiesListener(propertiesListener);

		setOpaque(true);

		FontMetrics fm = getFontMetrics(font);
		lineHeight = fm.getHeight() - fm.getLeading();
		firstCharWidth = label.isEmpty() ? 0 : fm.stringWidth(label.substring(0, 1));
		// For example, text 50 pixels wide gives a preferred width of 62.
		textWidth = fm.stringWidth(label) + padding;

		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent componentEvent) {
				updateScreenValues();
				repaint();
			}
		});

		if (selectable) {

			addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent me) {
					buttonModel.setSelected(BubbleStateButtonView.this);
				}
			});

		}

		// Kept in a field so it can be detached from the shared model when this view serves as a
		// bubble that closes.
		buttonListener = new ButtonAdapter() {
			public void buttonSelected(ButtonEvent buttonEvent) {
				repaint();
			}

			public void buttonStateChanged(ButtonEvent buttonEvent) {
				repaint();
			}
		};
		buttonModel.addButtonListener(buttonListener);

		// Hover handling goes only to selectable views, so a bubble, which is built
		// non-selectable, never opens a bubble of its own.
		if (selectable) {
			addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent me) {
					// This checks the component's enabled flag, not the model's.
					if (isEnabled()) {
						enableBubble(true);
					}
				}

				public void mouseExited(MouseEvent me) {
					enableBubble(false);
				}
			});
		}

	}

	public void setLabel(String label) {
		if (!this.label.equals(label)) {
			this.label = label;
			FontMetrics fm = getFontMetrics(font);
			lineHeight = fm.getHeight() - fm.getLeading();
			firstCharWidth = label.isEmpty() ? 0 : fm.stringWidth(label.substring(0, 1));
			textWidth = fm.stringWidth(label) + padding;

			// hide old bubble
			if (bubble != null) {
				if (bubble.isVisible()) {
					bubble.setVisible(false);
				}
				// The bubble is dropped even when hidden, unlike in enableBubble(false), because
				// it still shows the old text; the next hover builds a new one.
				SwingHelper.getTopLayeredPane(this).remove(bubble);
				propertiesModel.removePropertiesListener(bubble.propertiesListener);
				model.removeButtonListener(bubble.buttonListener);
				bubble = null;
			}

			invalidate();
			validate();
			repaint();
		}
	}

	public void enableBubble(boolean enable) {

		if (enable && isShowing()) {

			setBackground(backgroundColor.brighter());

			Point location = getLocationOnScreen();

			Dimension size = getSize();
			// Only a view narrower than its padded text width shows a bubble; a view that fits
			// just gets the brighter background.
			if (size.width < textWidth) {
				if (bubble == null) {
					bubble = new BubbleStateButtonView(model, label,
					                                   propertiesModel, false);
					bubble.setBackground(getBackground());
					SwingHelper.getTopLayeredPane(this).add(bubble,
					                                        JLayeredPane.POPUP_LAYER,
					                                        0);
				}

				Container layeredPane = bubble.getParent();
				location = SwingHelper.convertScreenLocationToParent(
						layeredPane, location.x, location.y);

				Dimension bubbleSize = bubble.getPreferredSize();
				// Clamped so the bubble's right edge stays within the pane, which shifts it left
				// when it would overflow.
				if (location.x + bubbleSize.width > layeredPane.getWidth()) {
					location.x = layeredPane.getWidth() - bubbleSize.width;
				}

				bubble.setLocation(location);
				bubble.setSize(bubbleSize);
				bubble.setVisible(true);

			}

		} else {

			setBackground(backgroundColor);

			// A hidden bubble is kept for reuse; only a visible one is removed and detached.
			if (bubble != null) {
				if (bubble.isVisible()) {
					bubble.setVisible(false);
					SwingHelper.getTopLayeredPane(this).remove(bubble);
					// The closed bubble leaves the shared models, so none of them keeps it.
					propertiesModel.removePropertiesListener(bubble.propertiesListener);
					model.removeButtonListener(bubble.buttonListener);
					bubble = null;
				}
			}

		}

	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		// The marker is a thin 3D box 6 pixels wide, two pixels in from the top-left, with its
		// height taken from the size recorded at the last resize. The on and off states draw it
		// with opposite raise flags, and only the off state fills a 2-pixel bar of the marker
		// color inside it.
		if (model.isStateOn()) {
			g.setColor(backgroundColor);
			DrawingTools.drawThin3DRect(2, 2, 6, screenHeight - 4, selected, g,
			                            backgroundColor);
		} else {
			g.setColor(backgroundColor);
			DrawingTools.drawThin3DRect(2, 2, 6, screenHeight - 4, !selected, g,
			                            backgroundColor);
			g.setColor(markerColor);
			g.fillRect(4, 4, 2, screenHeight - 8);
		}

		g.setFont(font);
		FontMetrics fm = g.getFontMetrics();
		g.setColor(textColor);

		int leftOffset = 0;
		if (screenWidth < textWidth) {
			leftOffset = 0;
		}

		// The text starts after the marker padding, with its baseline at the maximum ascent.
		g.drawString(label, padding + leftOffset, fm.getMaxAscent());
	}

	public Dimension getMinimumSize() {
		return new Dimension(firstCharWidth, lineHeight);
	}

	public Dimension getPreferredSize() {
		return new Dimension(textWidth, lineHeight);
	}

	/**
	 * Update the fields that depend on the screen dimensions.
	 */
	protected void updateScreenValues() {
		Dimension d = getSize();
		screenWidth = d.width;
		screenHeight = d.height;
	}

	/**
	 * Overrides the loaded background until the next properties change reloads it.
	 */
	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
		setBackground(this.backgroundColor);
		repaint();
	}

	public void setTextColor(Color textColor) {
		this.textColor = textColor;
	}

	private void loadProperties(PropertiesModel propertiesModel) {
		// Unlike the plain label, keys have no prefix and no fallback values, and the font is
		// always taken from the look and feel.
		backgroundColor = ((ColorModel) propertiesModel
		        .getValue(getClass(), "backgroundColor")).getColor();
		setBackground(backgroundColor);

		textColor = ((ColorModel) propertiesModel
		        .getValue(getClass(), "textColor")).getColor();
		markerColor = ((ColorModel) propertiesModel
		        .getValue(getClass(), "markerColor")).getColor();
		font = UIManager.getFont("TableHeader.font");
	}

	/**
	 * This is the full padded text width, the width at which no bubble is needed.
	 */
	protected int getMaximumWidth() {
		return textWidth;
	}

	protected Color getBackgroundColor() {
		return backgroundColor;
	}

	private final ButtonModel model;
	private final PropertiesModel propertiesModel;

	// screen
	private int screenWidth;
	private int screenHeight;

	private Color backgroundColor;
	private Color markerColor;
	private Color textColor = Color.white;
	private Font font = new Font("Helvetica", Font.PLAIN, 12);

	private String label;
	private int firstCharWidth;
	private int lineHeight;
	private int textWidth;
	private BubbleStateButtonView bubble;
	private final PropertiesListener propertiesListener;
	private final ButtonListener buttonListener;
}
