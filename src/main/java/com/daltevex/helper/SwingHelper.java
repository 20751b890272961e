package com.daltevex.helper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * Static helpers for placing Swing components; it has no instances.
 */
public class SwingHelper {

    private SwingHelper() {
    }

    /**
     * Gives the child its preferred size and places it in the middle of the parent; meant for
     * children of a container without layout manager, such as a layered pane.
     */
    public static void center(Container parent, Component child) {
        Dimension size = child.getPreferredSize();
        child.setSize(size);
        // Integer division rounds down: a child 50 wide in a parent 101 wide lands at x = 25. A
        // child larger than its parent gets a negative location and sticks out on both sides.
        child.setLocation((parent.getWidth() - size.width) / 2, (parent.getHeight() - size.height) / 2);
    }

    /**
     * The layered pane of the window holding the component, or of its nearest root pane when the
     * window has none.
     */
    public static JLayeredPane getTopLayeredPane(Component component) {
        // A window passed in is used directly, because getWindowAncestor looks only above it.
        Window window = component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor(component);
        if (window instanceof RootPaneContainer) {
            return ((RootPaneContainer) window).getLayeredPane();
        }
        JRootPane rootPane = SwingUtilities.getRootPane(component);
        // Null when the component is in no root pane, for example before it is added.
        return rootPane == null ? null : rootPane.getLayeredPane();
    }

    public static Point convertScreenLocationToParent(Container parent, int x, int y) {
        // A new point is filled in, so the caller's x and y are never changed.
        Point point = new Point(x, y);
        SwingUtilities.convertPointFromScreen(point, parent);
        return point;
    }
}
