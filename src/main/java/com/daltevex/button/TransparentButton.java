/*
 * Builds a button from a SimpleButtonModel, a TransparentButtonView that needs no label or
 * properties, and a toggling or held-only controller chosen by the switching flag.
 */
package com.daltevex.button;

/**
 * Transparent button.
 */
public final class TransparentButton extends AbstractButton {
    public TransparentButton(boolean switching) {
        setButtonModel(new SimpleButtonModel());
        setButtonView(new TransparentButtonView(getButtonModel()));

        if (switching) {
            setButtonController(new SwitchingButtonController(getButtonView(), getButtonModel()));
        } else {
            setButtonController(new SimpleButtonController(getButtonView(), getButtonModel()));
        }
    }

    /**
     * Defaults to a button that is on only while held.
     */
    public TransparentButton() {
        this(false);
    }
}
