/*
 * Keeps a button's on/off state and enabled flag, and notifies registered listeners of selections,
 * state changes and enabled changes. State and enabled events fire only when the value actually
 * changes, while a selection event fires on every setSelected call. Listeners are called
 * synchronously, in the order they were added, each with an event carrying the given source and
 * this model.
 */
package com.daltevex.button;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Abstract button model that notifies its listeners of selection, state and
 * enabled changes.
 */
public abstract class AbstractButtonModel implements ButtonModel {

	// private class variables
	private boolean stateOn = false;
	private boolean enabled = true;

	private Vector listeners = new Vector();

	public void setSelected(Object source) {
		fireButtonSelected(new ButtonEvent(source, this));
	}

	public void doSelect(Object source, boolean stateOn) {
		// Only a real change acts: the state event fires first, then the selection event, and
		// asking for the current state sends nothing.
		if (this.stateOn != stateOn) {
			setStateOn(source, stateOn);
			setSelected(source);
		}
	}

	public void setStateOn(Object source, boolean stateOn) {
		if (this.stateOn != stateOn) {
			this.stateOn = stateOn;
			fireButtonStateChanged(new ButtonEvent(source, this));
		}
	}

	public boolean isStateOn() {
		return stateOn;
	}

	public void setEnabled(Object source, boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			fireButtonEnabledChanged(new ButtonEvent(source, this));
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void addButtonListener(ButtonListener buttonListener) {
		// A Vector allows duplicates, so a listener added twice is notified twice, and
		// removeElement drops only the first copy.
		listeners.addElement(buttonListener);
	}

	public void removeButtonListener(ButtonListener buttonListener) {
		listeners.removeElement(buttonListener);
	}

	private void fireButtonSelected(ButtonEvent buttonEvent) {
		Enumeration e = listeners.elements();
		while (e.hasMoreElements()) {
			((ButtonListener) e.nextElement()).buttonSelected(buttonEvent);
		}
	}

	private void fireButtonStateChanged(ButtonEvent buttonEvent) {
		Enumeration e = listeners.elements();
		while (e.hasMoreElements()) {
			((ButtonListener) e.nextElement()).buttonStateChanged(buttonEvent);
		}
	}

	private void fireButtonEnabledChanged(ButtonEvent buttonEvent) {
		Enumeration e = listeners.elements();
		while (e.hasMoreElements()) {
			((ButtonListener) e.nextElement())
			                                 .buttonEnabledChanged(buttonEvent);
		}
	}

}
