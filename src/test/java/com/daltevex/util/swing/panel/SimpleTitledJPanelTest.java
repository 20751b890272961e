/*
 * Checks that a panel built from an action takes the action's name as its border title and follows
 * later name changes. It also checks that a popup listener shows its menu on a right-button press
 * and release over the shown panel.
 */
package com.daltevex.util.swing.panel;

import com.daltevex.util.swing.action.DummyAction;
import com.daltevex.util.swing.border.SimpleTitledBorder;
import com.daltevex.util.swing.menu.PopupListener;

import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SimpleTitledJPanelTest {

    @Test
    void titleFollowsTheActionAndPopupShowsOnTrigger() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DummyAction action = new DummyAction("Settings");
            SimpleTitledJPanel panel = new SimpleTitledJPanel(action);
            assertEquals("Settings", ((SimpleTitledBorder) panel.getBorder()).getTitle());
            // Renaming the action must update the border title.
            action.setName("Options");
            assertEquals("Options", ((SimpleTitledBorder) panel.getBorder()).getTitle());

            JFrame frame = new JFrame();
            frame.add(panel);
            frame.setSize(200, 200);
            // The frame is shown because a popup menu is placed relative to its invoker's position
            // on screen.
            frame.setVisible(true);
            JPopupMenu popup = new JPopupMenu();
            popup.add("Item");
            panel.addMouseListener(new PopupListener(popup));
            // The press is not marked as a popup trigger and the release is, so the menu must open
            // on the release.
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON3));
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, 10, 10, 1, true, MouseEvent.BUTTON3));
            assertTrue(popup.isVisible());
            popup.setVisible(false);
            frame.dispose();
        });
    }
}
