package com.daltevex.button;

/**
 * An adapter for receiving ButtonEvents.
 *
 * @see          ButtonListener
 */
public abstract class ButtonAdapter implements ButtonListener {

    /**
     * Catches button selected events.
     *
     * @param buttonEvent the <code>ButtonEvent</code> event
     */
    public void buttonSelected(ButtonEvent buttonEvent) {
    }

    /**
     * Catches button enabled changed events.
     *
     * @param buttonEvent the <code>ButtonEvent</code> event
     */
    public void buttonEnabledChanged(ButtonEvent buttonEvent) {
    }

    /**
     * Catches button on state changed events.
     *
     * @param buttonEvent the <code>ButtonEvent</code> event
     */
    public void buttonStateChanged(ButtonEvent buttonEvent) {
    }

}
