/*
 * Swing toggle action that switches the antialiasing hints of a shared RenderingHintsModel on or
 * off together, bound to F7 with mnemonic A. Its selected state is read from the model: it counts
 * as selected when either enabled hint is currently ON. When the action fires, the superclass
 * handles the event first, then the current selection decides whether ON or OFF is written for
 * each enabled hint. The label comes from an optional properties model and is refreshed whenever
 * that model reports a change.
 */
package com.daltevex.util.java2d;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.swing.action.ToggleAction;

import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * Toggle antialiasing action.
 */
public class AntialiasingToggleAction extends ToggleAction {

	/**
	 * These two flags choose which hints the action both reads and writes; both start enabled.
	 */
	private boolean graphicsAntialias = true;
	private boolean textAntialias = true;
	private RenderingHintsModel renderingHintsModel;


	/**
	 * updateLabel runs before the null check, so a null properties model still gets the default
	 * label; the rendering hints model must not be null, because syncSelectedState reads it.
	 */
	public AntialiasingToggleAction(final RenderingHintsModel renderingHintsModel, final PropertiesModel propertiesModel) {
		updateLabel(propertiesModel);
		if (propertiesModel != null) {
			propertiesModel.addPropertiesListener(new PropertiesListener() {
				public void propertiesChanged(PropertiesEvent event) {
					updateLabel(propertiesModel);
				}
			});
		}

		// Must be assigned before syncSelectedState, which dereferences it.
		this.renderingHintsModel = renderingHintsModel;
		syncSelectedState();

		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
		putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
	}

	/**
	 * Selected if any enabled hint is ON, and a missing key counts as not on; for example,
	 * graphics OFF and text ON with both flags set gives selected. This runs only at construction
	 * and from the two setters, not on model changes.
	 */
	private void syncSelectedState() {
		boolean selected = false;

		RenderingHints renderingHints = renderingHintsModel.getRenderingHints();
		if (graphicsAntialias && renderingHints.containsKey(RenderingHints.KEY_ANTIALIASING)
				&& renderingHints.get(RenderingHints.KEY_ANTIALIASING).equals(RenderingHints.VALUE_ANTIALIAS_ON)) {
			selected = true;
		}
		if (textAntialias && renderingHints.containsKey(RenderingHints.KEY_TEXT_ANTIALIASING)
				&& renderingHints.get(RenderingHints.KEY_TEXT_ANTIALIASING).equals(RenderingHints.VALUE_TEXT_ANTIALIAS_ON)) {
			selected = true;
		}

		setSelected(selected);
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		super.actionPerformed(ev);

		// Hints whose flag is off are left untouched in either branch.
		if (isSelected()) {
			if (graphicsAntialias) renderingHintsModel.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			if (textAntialias) renderingHintsModel.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		} else {
			if (graphicsAntialias) renderingHintsModel.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
			if (textAntialias) renderingHintsModel.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		}
	}

	/**
	 * Turns antialasing of graphics on/off.
	 *
	 * @param graphicsAntialias     <code>true</code> to turn graphics antialiasing on, <code>false</code> to turn graphics antialiasing off.
	 */
	public void setForGraphics(boolean graphicsAntialias) {
		// Re-sync because excluding a hint can change the result; for example, with graphics ON
		// and text OFF, disabling graphics makes the action unselected.
		this.graphicsAntialias = graphicsAntialias;
		syncSelectedState();
	}

	/**
	 * Turns antialasing of text on/off.
	 *
	 * @param textAntialias     <code>true</code> to turn text antialiasing on, <code>false</code> to turn text antialiasing off.
	 */
	public void setForText(boolean textAntialias) {
		this.textAntialias = textAntialias;
		syncSelectedState();
	}

	/**
	 * Falls back to "Antialiasing" when there is no model or the key is absent; the stored value
	 * is cast to String.
	 */
	private void updateLabel(PropertiesModel propertiesModel) {
		String label = "Antialiasing";
		if (propertiesModel != null && propertiesModel.isAvailable("action.antialiasing.label")) {
			label = (String) propertiesModel.getValue("action.antialiasing.label");
		}
		putValue(Action.NAME, label);
	}

}
