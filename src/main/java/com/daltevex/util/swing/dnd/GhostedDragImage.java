package com.daltevex.util.swing.dnd;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Translucent image following the mouse in the drag layer of the drag source's window.
 */
public class GhostedDragImage {

    private final Icon icon;
    private final Point imageOffset;
    private final Point origin;
    private final JLayeredPane layeredPane;
    private final JComponent ghost;
    /**
     * Half transparent until setAlpha is called; the value is read at each paint.
     */
    private float alpha = 0.5f;

    /**
     * @param dragSource        the component dragged from
     * @param screenLocation    mouse location on the screen where the drag starts
     * @param icon              the image
     * @param imageOffset       offset of the image's top-left corner from the mouse
     */
    public GhostedDragImage(JComponent dragSource, Point screenLocation, Icon icon, Point imageOffset) {
        this.icon = icon;
        this.imageOffset = imageOffset;
        // Copied, so later changes to the caller's point do not move the return target.
        this.origin = new Point(screenLocation);
        // The drag source must already sit in a root pane.
        layeredPane = dragSource.getRootPane().getLayeredPane();
        ghost = new JComponent() {
            protected void paintComponent(Graphics g) {
                // Painted on a copy so the composite does not leak into the shared graphics.
                Graphics2D g2d = (Graphics2D) g.create();
                g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
                GhostedDragImage.this.icon.paintIcon(this, g2d, 0, 0);
                g2d.dispose();
            }
        };
        // Sized and placed before it is added, so it never shows at 0,0.
        ghost.setSize(icon.getIconWidth(), icon.getIconHeight());
        move(screenLocation);
        layeredPane.add(ghost, JLayeredPane.DRAG_LAYER);
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        ghost.repaint();
    }

    /**
     * Moves the image to a mouse location on the screen.
     */
    public void move(Point screen) {
        Point location = new Point(screen.x + imageOffset.x, screen.y + imageOffset.y);
        // Converted on every move, so it follows the pane's current screen position.
        SwingUtilities.convertPointFromScreen(location, layeredPane);
        ghost.setLocation(location);
    }

    public void dispose() {
        layeredPane.remove(ghost);
        // After removal the bounds are still the last ones, so this clears the spot the image
        // covered.
        layeredPane.repaint(ghost.getBounds());
    }

    /**
     * Slides the image back to where the drag started, then disposes it.
     */
    public void returnToOrigin() {
        final Point start = ghost.getLocation();
        // Where the image sat when the drag began, in pane coordinates.
        final Point end = new Point(origin.x + imageOffset.x, origin.y + imageOffset.y);
        SwingUtilities.convertPointFromScreen(end, layeredPane);
        // Ten steps of 25 ms each, about a quarter of a second.
        new Timer(25, new ActionListener() {
            private int step;

            public void actionPerformed(ActionEvent event) {
                step++;
                // Uses integer steps. Example: from x 0 to 95, step 3 gives 28. Step 10 lands
                // exactly on the end.
                ghost.setLocation(start.x + (end.x - start.x) * step / 10, start.y + (end.y - start.y) * step / 10);
                if (step == 10) {
                    ((Timer) event.getSource()).stop();
                    dispose();
                }
            }
        }).start();
    }
}
