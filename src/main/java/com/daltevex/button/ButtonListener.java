package com.daltevex.button;

/**
 * Listener that is notified about selections and changes of a button model.
 *
 * @see          ButtonAdapter
 */
public interface ButtonListener {

	/**
	 * Called when the button is selected.
	 */
	void buttonSelected(ButtonEvent buttonEvent);

	/**
	 * Called when the on state of the button changes.
	 */
	void buttonStateChanged(ButtonEvent buttonEvent);

	/**
	 * Called when the button is enabled or disabled.
	 */
	void buttonEnabledChanged(ButtonEvent buttonEvent);

}
