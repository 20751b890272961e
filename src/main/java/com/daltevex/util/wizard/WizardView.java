package com.daltevex.util.wizard;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * A view of a wizard model, with the buttons that a controller wires to the model.
 */
public abstract class WizardView extends JComponent {

    public abstract JButton getNextButton();

    public abstract JButton getPreviousButton();
}
