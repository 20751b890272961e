package com.daltevex.util.wizard;

/**
 * Simple interface for all wizard controllers.
 */
public interface WizardController {
}
