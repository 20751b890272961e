/*
 * Draws a fixed 21 by 21 raised square holding a filled triangle that points left or right, in
 * colors read from the properties model and reloaded when the properties change. A press draws the
 * square sunken with the arrow shifted one pixel down and right. The release calls setSelected on
 * the button model with this view as source. Resizes record the new size and repaint.
 */
package com.daltevex.button;

import com.daltevex.color.ColorModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.awt.DrawingTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Java Swing Panel mapped to a ButtonModel that draws a left or right arrow.
 * It is drawn pressed while the mouse is held down; when the mouse is
 * released, the model is notified.
 */
public class ArrowButtonView extends ButtonView {

	/**
	 * Direction codes for the constructor; any other value draws the square with no arrow, since
	 * the switch in paint has no default.
	 */
	public final static int LEFT = 1;
	public final static int RIGHT = 2;

	public ArrowButtonView(int direction, final ButtonModel buttonModel,
	                       final PropertiesModel propertiesModel) {
		this.direction = direction;
		this.model = buttonModel;
		loadColors(propertiesModel);
		propertiesModel.addPropertiesListener(new PropertiesListener() {
			public void propertiesChanged(PropertiesEvent propertiesEvent) {
				loadColors(propertiesModel);
				repaint();
			}
		});

		// Drawing and the minimum size use these fixed values, not the component's actual size.
		height = 21;
		width = 21;

		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent componentEvent) {
				updateScreenValues();
				repaint();
			}
		});

		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent me) {
				pressed = true;
				repaint();
			}

			public void mouseReleased(MouseEvent me) {
				pressed = false;
				repaint();

				// Notifies on every release, even if the mouse was dragged off the button first;
				// the source is the view.
				buttonModel.setSelected(ArrowButtonView.this);
			}
		});
	}

	public void paint(Graphics g) {
		super.paint(g);

		boolean doRaise;
		int xOff, yOff;
		// The pressed look is a sunken rectangle with the arrow moved by one pixel, as if pushed
		// in.
		if (pressed) {
			doRaise = false;
			xOff = 1;
			yOff = 1;
		} else {
			doRaise = true;
			xOff = 0;
			yOff = 0;
		}

		DrawingTools.draw3DRect(0, 0, width, height, doRaise, g,
		                        backgroundColor);

		g.setColor(arrowColor);

		Polygon polygon = new Polygon();
		switch (direction) {
			case LEFT:
				// With the 21 by 21 size and no press, LEFT gives the points (16,3), (4,10) and
				// (16,16): the tip at the left middle, the base on the right.
				polygon.addPoint(width - 5 + xOff, 3 + yOff);
				polygon.addPoint(4 + xOff, height / 2 + yOff);
				polygon.addPoint(width - 5 + xOff, height - 5 + yOff);
				break;
			case RIGHT:
				polygon.addPoint(4 + xOff, 3 + yOff);
				polygon.addPoint(width - 5 + xOff, height / 2 + yOff);
				polygon.addPoint(4 + xOff, height - 5 + yOff);
				break;
		}
		g.fillPolygon(polygon);
	}

	public Dimension getMinimumSize() {
		return new Dimension(width, height);
	}

	/**
	 * Update the fields that depend on the screen dimensions.
	 */
	protected void updateScreenValues() {
		Dimension d = getSize();
		screenWidth = d.width;
		screenHeight = d.height;
	}

	private void loadColors(PropertiesModel propertiesModel) {
		// Values are looked up by this view's runtime class and key, then cast to ColorModel; the
		// background is also applied as the component background.
		backgroundColor = ((ColorModel) propertiesModel.getValue(getClass(),
		                                                         "backgroundColor")).getColor();
		setBackground(backgroundColor);
		arrowColor = ((ColorModel) propertiesModel
		        .getValue(getClass(), "arrowColor")).getColor();
	}

	private boolean pressed = false;
	private int direction;
	private final ButtonModel model;
	private int width;
	private int height;

	// screen
	private int screenWidth;
	private int screenHeight;

	private Color backgroundColor;
	private Color arrowColor = Color.white;
}
