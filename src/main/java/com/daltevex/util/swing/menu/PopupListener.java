/*
 * Shows the given popup menu at the mouse position whenever a press or release on a listened-to
 * component is the platform's popup trigger.
 */
package com.daltevex.util.swing.menu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Popup listener for a menu.
 *
 */
public class PopupListener extends MouseAdapter {

    private JPopupMenu popupMenu;

    public PopupListener(JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        showPopup(event);
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        showPopup(event);
    }

    private void showPopup(MouseEvent event) {
        // Both press and release are routed here because platforms differ in which of the two
        // reports the popup trigger.
        if (event.isPopupTrigger()) {
            popupMenu.show(event.getComponent(), event.getX(), event.getY());
        }
    }
}
