package com.daltevex.util.wizard;

/**
 * Told when a wizard moves to another task, and when its Next / Previous state changes.
 */
public interface WizardListener {

    /**
     * SimpleWizardModel calls this first on every move, then wizardStateChanged.
     */
    void wizardChanged(WizardEvent event);

    void wizardStateChanged(WizardEvent event);
}
