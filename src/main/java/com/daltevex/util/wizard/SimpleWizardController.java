/*
 * Wires a view's Next and Previous buttons to the model, so each click calls nextTask or
 * previousTask. It passes the listener object as source and keeps no state.
 */
package com.daltevex.util.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SimpleWizardController implements WizardController {

    public SimpleWizardController(final WizardModel model, WizardView view) {
        view.getNextButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                model.nextTask(this);
            }
        });
        view.getPreviousButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                model.previousTask(this);
            }
        });
    }
}
