/*
 * Shows a one-line text label whose preferred width is the full text and whose minimum width is
 * its first character, so a layout may cut it short. When enableBubble(true) is called while the
 * label is narrower than its text, a non-selectable copy of the view is placed in the top layered
 * pane's popup layer over the label so the whole text shows. enableBubble(false) removes that copy
 * and detaches its listeners from the shared models. Colors and font come from the properties
 * model and are reloaded on change, and a selectable view calls setSelected on the model on mouse
 * press.
 */
package com.daltevex.button;

import com.daltevex.color.ColorModel;
import com.daltevex.color.RGBColorModel;
import com.daltevex.helper.SwingHelper;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.java2d.RenderingHintsModel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLayeredPane;
import javax.swing.UIManager;

/**
 * Java Swing label view mapped to a ButtonModel. When the label does not fit,
 * it can be shown whole in a popup bubble. When selectable, pressing the
 * mouse notifies the model.
 */
public class BubbleLeftButtonView extends ButtonView {

	public BubbleLeftButtonView(final ButtonModel buttonModel,
	                            final String propertyPrefix, String label,
	                            final PropertiesModel propertiesModel,
	                            boolean selectable,
	                            final RenderingHintsModel renderingHints) {
		this.model = buttonModel;
		this.propertyPrefix = propertyPrefix;
		this.label = label;
		this.propertiesModel = propertiesModel;
		this.renderingHints = renderingHints;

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
		// Line height leaves out the leading, giving ascent plus descent.
		lineHeight = fm.getHeight() - fm.getLeading();
		// A null label throws here; an empty one needs no width.
		firstCharWidth = label.isEmpty() ? 0 : fm.stringWidth(label.substring(0, 1));
		// Two extra pixels leave room for the text, which is drawn one pixel in from the left
		// edge.
		textWidth = fm.stringWidth(label) + 2;

		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent componentEvent) {
				updateScreenValues();
				repaint();
			}
		});

		if (selectable) {

			addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent me) {
					buttonModel.setSelected(BubbleLeftButtonView.this);
				}
			});

		}

		buttonListener = new ButtonListener() {
			public void buttonSelected(ButtonEvent buttonEvent) {
			}

			public void buttonStateChanged(ButtonEvent buttonEvent) {
			}

			public void buttonEnabledChanged(ButtonEvent buttonEvent) {
			}
		};
		// This listener does nothing when called; it is kept in a field so that a bubble's entry
		// can be removed from the model when the bubble closes.
		buttonModel.addButtonListener(buttonListener);

	}

	/**
	 * Changes the text like setLabel(String), so the widths are measured for the new label.
	 */
	public void setLabel(Object source, String label) {
		setLabel(label);
	}

	public void enableBubble(boolean enable) {

		if (enable && isShowing()) {

			// The label is brightened whenever the bubble is requested, even when it fits and no
			// bubble is shown.
			setBackground(backgroundColor.brighter());

			Point location = getLocationOnScreen();

			Dimension size = getSize();
			if (size.width < textWidth) {
				// An existing bubble is reused and only moved, so it keeps the label text it was
				// built with.
				if (bubble == null) {
					bubble = new BubbleLeftButtonView(model, null, label,
					                                  propertiesModel, false,
					                                  renderingHints);
					bubble.setBackground(getBackground());
					// Added at index 0 of the popup layer, so it sits in front of other components
					// in that layer.
					SwingHelper.getTopLayeredPane(this).add(bubble,
					                                        JLayeredPane.POPUP_LAYER,
					                                        0);
				}

				Container layeredPane = bubble.getParent();
				location = SwingHelper.convertScreenLocationToParent(
						layeredPane, location.x, location.y);

				Dimension bubbleSize = bubble.getPreferredSize();
				// Keeps the bubble inside the pane: with a pane 400 wide, x at 350 and a bubble 80
				// wide, 430 exceeds 400, so x becomes 320.
				if (location.x + bubbleSize.width > layeredPane.getWidth()) {
					location.x = layeredPane.getWidth() - bubbleSize.width;
				}

				bubble.setLocation(location);
				bubble.setSize(bubbleSize);
				bubble.setVisible(true);

			}

		} else {

			setBackground(backgroundColor);

			// A bubble that exists but is hidden is left in place and reused on the next request.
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
		((Graphics2D) g).setRenderingHints(renderingHints.getRenderingHints());

		g.setFont(font);
		FontMetrics fm = g.getFontMetrics();
		g.setColor(textColor);
		// The baseline sits at the font's maximum ascent, so the text starts at the component's
		// top edge.
		g.drawString(label, 1, fm.getMaxAscent());
	}

	public Dimension getMinimumSize() {
		return new Dimension(firstCharWidth, lineHeight);
	}

	public Dimension getPreferredSize() {
		return new Dimension(textWidth, lineHeight);
	}

	public void setLabel(String label) {
		// The same text is a no-op; otherwise the sizes are measured again and layout is redone so
		// that parents pick up the new preferred size.
		if (!this.label.equals(label)) {
			this.label = label;
			FontMetrics fm = getFontMetrics(font);
			lineHeight = fm.getHeight() - fm.getLeading();
			firstCharWidth = label.isEmpty() ? 0 : fm.stringWidth(label.substring(0, 1));
			textWidth = fm.stringWidth(label) + 2;
			invalidate();
			validate();
			repaint();
		}
	}

	/**
	 * Update the fields that depend on the screen dimensions.
	 */
	protected void updateScreenValues() {
		Dimension d = getSize();
		screenWidth = d.width;
		screenHeight = d.height;
	}

	private void loadProperties(PropertiesModel propertiesModel) {
		// Keys are looked up by the view's class and the prefix, with the given RGB colors as
		// fallbacks; a bubble passes a null prefix.
		ColorModel backgroundColorModel = (ColorModel) propertiesModel
		        .getValue(getClass(), propertyPrefix,
		                  "backgroundColor",
		                  new RGBColorModel(150, 180, 220));
		backgroundColor = backgroundColorModel.getColor();
		setBackground(backgroundColor);

		ColorModel textColorModel = (ColorModel) propertiesModel.getValue(
				getClass(), propertyPrefix,
				"textColor", new RGBColorModel(0, 0, 0));
		textColor = textColorModel.getColor();

		// The look and feel's table header font replaces the Helvetica default only when one is
		// defined.
		Font defaultFont = UIManager.getFont("TableHeader.font");
		if (defaultFont != null) {
			font = defaultFont;
		}

	}

	private final ButtonModel model;
	private final String propertyPrefix;
	private final RenderingHintsModel renderingHints;
	private final PropertiesModel propertiesModel;

	// screen
	private int screenWidth;
	private int screenHeight;

	private Color backgroundColor;
	private Color textColor = Color.white;
	private Font font = new Font("Helvetica", Font.PLAIN, 12);

	private String label;
	private int firstCharWidth;
	private int lineHeight;
	private int textWidth;
	private BubbleLeftButtonView bubble;
	private final PropertiesListener propertiesListener;
	private final ButtonListener buttonListener;

}
