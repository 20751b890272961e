package com.daltevex.button;

/**
 * A lightweight button made of a model, a view and a controller. Listeners are registered with the
 * model.
 */
public interface Button {

	ButtonModel getButtonModel();

	ButtonView getButtonView();

	/**
	 * Returns a copy of this button, or null when it cannot be copied.
	 */
	Button getButtonClone();

	void addButtonListener(ButtonListener buttonListener);

	void removeButtonListener(ButtonListener buttonListener);

}
