package com.daltevex.button;

/**
 * A lightweight button made of a model, a view and a controller. Listeners are registered with the
 * model.
 */
public interface Button {

	/**
	 * The model holds the listeners and the on and enabled state.
	 */
	ButtonModel getButtonModel();

	ButtonView getButtonView();

	void addButtonListener(ButtonListener buttonListener);

}
