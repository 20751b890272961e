package com.daltevex.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Switching button controller.
 */
public final class SwitchingButtonController implements ButtonController {
    /**
     * Toggle behavior: a press turns the button on and selects it at once; turning it off takes a
     * press followed by a release.
     */
    public SwitchingButtonController(ButtonView buttonView, ButtonModel buttonModel) {
        buttonView.addMouseListener(new MouseAdapter() {
            boolean armed = false;

            public void mousePressed(MouseEvent event) {
                if (buttonModel.isEnabled()) {
                    if (!buttonModel.isStateOn()) {
                        armed = false;
                        buttonModel.setStateOn(this, true);
                        buttonModel.setSelected(this);
                    } else {
                        // The armed flag makes sure that the off-turning release belongs to a
                        // press that started while the button was on.
                        armed = true;
                    }
                }
            }

            public void mouseReleased(MouseEvent event) {
                // If something else turns the state off between press and release, armed stays
                // true until the next press that turns the button on clears it.
                if (buttonModel.isEnabled() && buttonModel.isStateOn()) {
                    if (armed) {
                        armed = false;

                        buttonModel.setStateOn(this, false);
                        buttonModel.setSelected(this);
                    }
                }
            }
        });
    }
}
