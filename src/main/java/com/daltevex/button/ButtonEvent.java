package com.daltevex.button;

/**
 * This class defines the button event.
 */
public final class ButtonEvent {

	// class variables
	private final Object source;
	private final ButtonModel buttonModel;

	/**
	 * Create a button event instance.
	 *
	 * @param source      source that triggered this event
	 * @param buttonModel the button model
	 */
	public ButtonEvent(Object source, ButtonModel buttonModel) {
		// Either argument may be null; no check is made.
		this.source = source;
		this.buttonModel = buttonModel;
	}

	/**
	 * Access to source that triggered this event.
	 *
	 * @return source of event
	 */
	public Object getSource() {
		return source;
	}

	/**
	 * Get the associated button model.
	 *
	 * @return button model
	 */
	public ButtonModel getButtonModel() {
		return buttonModel;
	}

	/**
	 * Includes both fields, using their own toString output.
	 */
	public String toString() {
		return getClass().getName() + "[source=" + source + "," +
				"buttonModel=" + buttonModel + "]";
	}

}
