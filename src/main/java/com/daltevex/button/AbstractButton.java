/*
 * Holds a button's model, view and controller, which subclasses supply through the protected
 * setters. It forwards bounds to the view and listener registration to the model. All three fields
 * stay null until set, so setBounds and the listener methods need the view and model installed
 * first.
 */
package com.daltevex.button;

import com.daltevex.util.logging.Logging;

import java.awt.Rectangle;

/**
 * Abstract Button component.
 */
public abstract class AbstractButton implements Button {

	// private class variables
	private ButtonModel model;
	private ButtonView view;
	private ButtonController controller;

	public ButtonModel getButtonModel() {
		return model;
	}

	public ButtonView getButtonView() {
		return view;
	}

	public ButtonController getButtonController() {
		return controller;
	}

	public void setBounds(Rectangle r) {
		view.setBounds(r);
	}

	public Button getButtonClone() {
		try {
			// On any exception the error is logged and null is returned, so callers must check the
			// result for null.
			return (Button) this.clone();
		} catch (Exception e) {
			Logging.getInstance().process(e);
			return null;
		}
	}

	public void addButtonListener(ButtonListener buttonListener) {
		model.addButtonListener(buttonListener);
	}

	public void removeButtonListener(ButtonListener buttonListener) {
		model.removeButtonListener(buttonListener);
	}

	protected void setButtonModel(ButtonModel buttonModel) {
		this.model = buttonModel;
	}

	protected void setButtonView(ButtonView buttonView) {
		this.view = buttonView;
	}

	protected void setButtonController(ButtonController buttonController) {
		this.controller = buttonController;
	}

}
