package com.daltevex.button;

/**
 * Model of a lightweight button: an on/off state, an enabled flag and the listeners that are
 * told of selections and changes. Every event carries the source given by the caller.
 */
public interface ButtonModel {

	/**
	 * Tells the listeners that the button was selected.
	 */
	void setSelected(Object source);

	/**
	 * Sets the state and then fires a selection.
	 */
	void doSelect(Object source, boolean stateOn);

	/**
	 * Listeners are told through buttonStateChanged, with the given source.
	 */
	void setStateOn(Object source, boolean stateOn);

	boolean isStateOn();

	/**
	 * Listeners are told through buttonEnabledChanged, with the given source.
	 */
	void setEnabled(Object source, boolean enabled);

	boolean isEnabled();

	void addButtonListener(ButtonListener buttonListener);

	void removeButtonListener(ButtonListener buttonListener);

}
