/*
 * Immutable pair of an event source and the WizardModel it concerns, handed to WizardListener
 * methods such as wizardChanged.
 */
package com.daltevex.util.wizard;

public class WizardEvent {

    private final Object source;
    private final WizardModel wizardModel;

    public WizardEvent(Object source, WizardModel wizardModel) {
        this.source = source;
        this.wizardModel = wizardModel;
    }

    public Object getSource() {
        return source;
    }

    public WizardModel getWizardModel() {
        return wizardModel;
    }
}
