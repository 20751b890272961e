package com.daltevex.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Turns an enabled button on and selects it when pressed while it is off.
 */
public final class GroupButtonController implements ButtonController {

    public GroupButtonController(final ButtonView buttonView, final ButtonModel buttonModel) {
        buttonView.addMouseListener(new MouseAdapter() {
            public void mousePressed(final MouseEvent event) {
                // Pressing a button that is already on does nothing, so a group button cannot be
                // turned off by clicking it.
                if (buttonModel.isEnabled() && !buttonModel.isStateOn()) {
                    buttonModel.setStateOn(this, true);
                    buttonModel.setSelected(this);
                }
            }
        });
    }

}
