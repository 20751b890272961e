/*
 * Menu with one submenu for each of nine Java2D hint keys, each offering three radio choices. Each
 * submenu's initial selection mirrors the model's current value for its key, and choosing an item
 * writes that value back through setRenderingHint. The menu does not listen to the model, so its
 * selections reflect the model only as it was when built, plus the user's own picks.
 */
package com.daltevex.util.java2d;

import java.awt.RenderingHints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

/**
 * Lets users change rendering hints.
 */
public class RenderingHintsMenu extends JMenu {

	private RenderingHintsModel model;

	public RenderingHintsMenu(RenderingHintsModel model) {
		super("Rendering Hints");

		this.model = model;

		final Object[] renderingValues = new Object[] {
				RenderingHints.VALUE_RENDER_DEFAULT,
				RenderingHints.VALUE_RENDER_SPEED,
				RenderingHints.VALUE_RENDER_QUALITY};
		addHintSubmenu(RenderingHints.KEY_RENDERING, renderingValues);

		final Object[] antialiasingValues = new Object[] {
				RenderingHints.VALUE_ANTIALIAS_DEFAULT,
				RenderingHints.VALUE_ANTIALIAS_ON,
				RenderingHints.VALUE_ANTIALIAS_OFF};
		addHintSubmenu(RenderingHints.KEY_ANTIALIASING, antialiasingValues);

		final Object[] textAntialiasingValues = new Object[] {
				RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON,
				RenderingHints.VALUE_TEXT_ANTIALIAS_OFF};
		addHintSubmenu(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasingValues);

		final Object[] fractionalMetricsValues = new Object[] {
				RenderingHints.VALUE_FRACTIONALMETRICS_DEFAULT,
				RenderingHints.VALUE_FRACTIONALMETRICS_ON,
				RenderingHints.VALUE_FRACTIONALMETRICS_OFF};
		addHintSubmenu(RenderingHints.KEY_FRACTIONALMETRICS, fractionalMetricsValues);

		final Object[] ditheringValues = new Object[] {
				RenderingHints.VALUE_DITHER_DEFAULT,
				RenderingHints.VALUE_DITHER_ENABLE,
				RenderingHints.VALUE_DITHER_DISABLE};
		addHintSubmenu(RenderingHints.KEY_DITHERING, ditheringValues);

		// This key's list has no DEFAULT value, so when the model lacks the key, nearest neighbor
		// is shown selected.
		final Object[] interpolationValues = new Object[] {
				RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR,
				RenderingHints.VALUE_INTERPOLATION_BILINEAR,
				RenderingHints.VALUE_INTERPOLATION_BICUBIC};
		addHintSubmenu(RenderingHints.KEY_INTERPOLATION, interpolationValues);

		final Object[] alphaInterpolationValues = new Object[] {
				RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT,
				RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED,
				RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY};
		addHintSubmenu(RenderingHints.KEY_ALPHA_INTERPOLATION, alphaInterpolationValues);

		final Object[] colorRenderingValues = new Object[] {
				RenderingHints.VALUE_COLOR_RENDER_DEFAULT,
				RenderingHints.VALUE_COLOR_RENDER_SPEED,
				RenderingHints.VALUE_COLOR_RENDER_QUALITY};
		addHintSubmenu(RenderingHints.KEY_COLOR_RENDERING, colorRenderingValues);

		final Object[] strokeControlValues = new Object[] {
				RenderingHints.VALUE_STROKE_DEFAULT,
				RenderingHints.VALUE_STROKE_NORMALIZE,
				RenderingHints.VALUE_STROKE_PURE};
		addHintSubmenu(RenderingHints.KEY_STROKE_CONTROL, strokeControlValues);
	}

	private void addHintSubmenu(final RenderingHints.Key key, final Object[] values) {
		// The submenu title is the key's own toString text.
		JMenu menu = new JMenu(key.toString());

		final JRadioButtonMenuItem[] menuItems = new JRadioButtonMenuItem[values.length];

		// The group keeps at most one value selected per key.
		ButtonGroup buttonGroup = new ButtonGroup();
		for (int i = 0; i < values.length; i++) {
			menuItems[i] = new JRadioButtonMenuItem(values[i].toString());

			// If the key is present but its value matches none of the items, no item starts
			// selected; if the key is absent, the first item is selected.
			if (model.getRenderingHints().containsKey(key)) {
				if (model.getRenderingHints().get(key).equals(values[i])) {
					menuItems[i].setSelected(true);
				}
			} else if (i == 0) {
				// if first item use the default
				menuItems[i].setSelected(true);
			}

			buttonGroup.add(menuItems[i]);

			// Copy of the loop index so the anonymous listener can capture it.
			final int finalI = i;
			// Added after the initial setSelected so building the menu writes nothing to the
			// model; only SELECTED events write, and the DESELECTED event from the previous item
			// is ignored.
			menuItems[i].addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent itemEvent) {
					if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
						model.setRenderingHint(key, values[finalI]);
					}
				}
			});

			menu.add(menuItems[i]);
		}

		add(menu);
	}

}
