/*
 * Shows a list in a frame and feeds a hand-built drag gesture and drag events straight to the
 * global drag-image provider. It checks that a ghost component the size of the list appears in the
 * frame's drag layer during the drag and is removed on drop. No real mouse drag happens, but the
 * frame must be shown on a display.
 */
package com.daltevex.util.swing.dnd;

import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SwingDragImagesTest {

    @Test
    void dragOfAListSelectionShowsAGhostUntilTheDrop() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            JList<String> list = new JList<>(new String[]{"one", "two", "three"});
            list.setDragEnabled(true);
            list.setSelectedIndex(1);
            frame.add(list);
            frame.setSize(200, 200);
            frame.setVisible(true);
            JLayeredPane layeredPane = frame.getLayeredPane();
            SwingDragImages.GlobalImageProvider provider = new SwingDragImages.GlobalImageProvider();

            // The recognizer, with a no-op listener, exists only so that a DragGestureEvent can be
            // built around the list.
            DragGestureRecognizer recognizer = DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(list, DnDConstants.ACTION_COPY, event -> { });
            // A press at (5, 20) in list coordinates starts the gesture.
            MouseEvent press = new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 20, 1, false);
            DragGestureEvent gesture = new DragGestureEvent(recognizer, DnDConstants.ACTION_COPY, new Point(5, 20), List.of(press));
            // The context carries the dragged text and the gesture that ties the drag to the list.
            DragSourceContext context = new DragSourceContext(gesture, null, null, null, new StringSelection("two"), null);
            // getLocationOnScreen needs the frame to be showing. The drag point, 30 and 40 pixels
            // into the list, is given in screen coordinates.
            Point screen = list.getLocationOnScreen();
            provider.dragOver(new DragSourceDragEvent(context, DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY, 0, screen.x + 30, screen.y + 40));
            // Dragging over the frame must put exactly one ghost in the drag layer, sized like the
            // list.
            assertEquals(1, layeredPane.getComponentCountInLayer(JLayeredPane.DRAG_LAYER));
            assertEquals(list.getSize(), layeredPane.getComponentsInLayer(JLayeredPane.DRAG_LAYER)[0].getSize());

            // A successful drop must take the ghost off the drag layer.
            provider.dragDropEnd(new DragSourceDropEvent(context, DnDConstants.ACTION_COPY, true));
            assertEquals(0, layeredPane.getComponentCountInLayer(JLayeredPane.DRAG_LAYER));
            // Unhooks the provider from the shared default drag source, as both a drag and a
            // motion listener, so it cannot react in later tests.
            DragSource.getDefaultDragSource().removeDragSourceListener(provider);
            DragSource.getDefaultDragSource().removeDragSourceMotionListener(provider);
            frame.dispose();
        });
    }
}
