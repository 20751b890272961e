/*
 * Makes a group of buttons act like radio buttons. When a member is selected while its state is
 * on, every other member that is on is turned off. doSelect forwards a selection request to a
 * member's model, with the group as the source.
 */
package com.daltevex.button;

import java.util.Vector;

public class SwitchingButtonGroup {
    public SwitchingButtonGroup() {
        buttons = new Vector();
    }

    public void add(final Button button) {
        buttons.addElement(button);
        // The index is fixed at add time, so adding the same button twice gives two entries and
        // two listeners.
        final int index = buttons.size() - 1;

        button.addButtonListener(new ButtonAdapter() {
            public void buttonSelected(ButtonEvent buttonEvent) {
                // Selections with the state off are ignored. For example, a switching controller
                // turns a button off before selecting it, and that leaves the other buttons
                // unchanged.
                if (button.getButtonModel().isStateOn()) {
                    selectedIndex = index;

                    for (int i = 0; i < buttons.size(); i++) {
                        Button theButton = (Button) buttons.elementAt(i);
                        ButtonModel buttonModel = theButton.getButtonModel();
                        if (i != selectedIndex && buttonModel.isStateOn()) {
                            buttonModel.setStateOn(this, false);
                        }
                    }
                }
            }
        });
    }

    public void doSelect(int i) {
        // Indexes outside the list are ignored.
        if (i >= 0 && i < buttons.size()) {
            ButtonModel buttonModel = ((Button) buttons.elementAt(i)).getButtonModel();
            buttonModel.doSelect(this, true);
        }
    }

    public void doSelect(Button button) {
        // indexOf compares with equals, and a button that is not in the group is ignored.
        int i = buttons.indexOf(button);
        if (i >= 0) {
            ButtonModel buttonModel = ((Button) buttons.elementAt(i)).getButtonModel();
            buttonModel.doSelect(this, true);
        }
    }

    /**
     * -1 until a member is first selected while on.
     */
    private int selectedIndex = -1;
    private java.util.Vector buttons;
}
