/*
 * Builds a labelled button from a SimpleButtonModel, a SimpleButtonView and a controller. The
 * switching flag chooses a SwitchingButtonController, which toggles, or a SimpleButtonController,
 * which is on only while held.
 */
package com.daltevex.button;

import com.daltevex.resources.properties.PropertiesModel;

/**
 * Simple button.
 */
public final class SimpleButton extends AbstractButton {
    public SimpleButton(boolean switching, String label, PropertiesModel propertiesModel) {
        setButtonModel(new SimpleButtonModel());
        // The view and controller are built from getButtonModel, so the model has to be set first.
        setButtonView(new SimpleButtonView(getButtonModel(), label, propertiesModel));

        if (switching) {
            setButtonController(new SwitchingButtonController(getButtonView(), getButtonModel()));
        } else {
            setButtonController(new SimpleButtonController(getButtonView(), getButtonModel()));
        }
    }

    public SimpleButton(String label, PropertiesModel propertiesModel) {
        this(false, label, propertiesModel);
    }
}
