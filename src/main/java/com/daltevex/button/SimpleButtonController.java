/*
 * Turns mouse presses into model calls for a button that is on only while held: a press turns the
 * state on and a release selects, then turns it off. Both are ignored while the model is disabled.
 */
package com.daltevex.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class SimpleButtonController implements ButtonController {
    public SimpleButtonController(ButtonView buttonView, ButtonModel buttonModel) {
        buttonView.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (buttonModel.isEnabled()) {
                    // The source passed to the model is the anonymous mouse listener, not the
                    // view.
                    buttonModel.setStateOn(this, true);
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (buttonModel.isEnabled()) {
                    // Selection fires while the state is still on, so selection listeners such as
                    // SwitchingButtonGroup see the button as on.
                    buttonModel.setSelected(this);
                    buttonModel.setStateOn(this, false);
                }
            }
        });
    }
}
