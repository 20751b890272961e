/*
 * Draws a picture of what is being dragged out of a Swing tree, table, list, text component or
 * color chooser, and moves it to the cursor location while the drag lasts. Each SelectionIcon
 * subclass works out the component-relative area of the selection, and the base class paints the
 * whole component clipped to that area, once into an image when buffering is on or on every paint
 * otherwise. GlobalImageProvider listens to the default DragSource, builds one icon and one
 * GhostedDragImage when a drag starts, and moves it on each drag event. When the drop ends it
 * either disposes the image or calls returnToOrigin, then forgets it.
 */
package com.daltevex.util.swing.dnd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DragSourceMotionListener;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

public class SwingDragImages {
    /**
     * Read only in the SelectionIcon constructor. When true, each icon renders its selection once,
     * at creation, into an image, and later paints just copy that image.
     */
    private static boolean bufferDragImages = true;

    /**
     * The constructor calls the overridable computeSelectionArea and getIconWidth/getIconHeight
     * before any subclass constructor body runs, so overrides must work from the component
     * argument alone.
     */
    abstract static class SelectionIcon implements Icon {
        /**
         * Null when buffering is off, and paintIcon then paints the component live.
         */
        private Image cachedImage;
        /**
         * In component coordinates. Null means no clip, so the whole component is drawn.
         */
        protected Area clipArea;
        protected JComponent component;

        protected SelectionIcon(JComponent component) {
            this.component = component;
            this.clipArea = this.computeSelectionArea(component);
            if (SwingDragImages.bufferDragImages) {
                // An ARGB image, so pixels outside the clip stay transparent.
                this.cachedImage = new BufferedImage(this.getIconWidth(), this.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
                // The snapshot is taken now, so selection changes made later in the drag do not
                // show in a buffered icon.
                this.paintSelection(this.cachedImage.getGraphics(), 0, 0);
            }

        }

        /**
         * Default of no shape (null), which paintSelection turns into an unclipped paint of the
         * whole component.
         */
        protected Area computeSelectionArea(Component c) {
            return null;
        }

        protected void paintSelection(Graphics g, int x, int y) {
            // Works on a copy so the translate and clip do not leak into the caller's Graphics.
            g = g.create();
            g.translate(x, y);
            g.setClip(this.clipArea);

            try {
                // Double buffering is switched off so paint draws straight into g rather than
                // through Swing's back buffer. The finally block sets it to true even if paint
                // throws.
                this.component.setDoubleBuffered(false);
                this.component.paint(g);
            } finally {
                this.component.setDoubleBuffered(true);
            }

        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            if (this.cachedImage != null) {
                g.drawImage(this.cachedImage, x, y, null);
            } else {
                this.paintSelection(g, x, y);
            }

        }

        /**
         * The icon is as large as the component, so the clip area lines up with component
         * coordinates at offset 0,0.
         */
        public int getIconWidth() {
            return this.component.getWidth();
        }

        public int getIconHeight() {
            return this.component.getHeight();
        }
    }

    /**
     * Shows the chooser's current color as a 16x16 swatch with a black border instead of a picture
     * of the chooser.
     */
    static class ColorSelectionIcon extends SelectionIcon {
        /**
         * Set from inside the super constructor via computeSelectionArea. It has no initializer,
         * so the value survives this class's own field initialization.
         */
        private Color selectedColor;

        public ColorSelectionIcon(JColorChooser picker) {
            super(picker);
        }

        protected Area computeSelectionArea(Component c) {
            this.selectedColor = ((JColorChooser)c).getColor();
            // Returns null. No clip is needed because paintSelection is overridden here.
            return super.computeSelectionArea(c);
        }

        protected void paintSelection(Graphics g, int x, int y) {
            g = g.create(x, y, this.getIconWidth(), this.getIconHeight());
            g.setColor(this.selectedColor);
            g.fillRect(0, 0, this.getIconWidth(), this.getIconHeight());
            g.setColor(Color.black);
            // Width and height minus one keep the outline inside the swatch: drawRect spans x to
            // x+width, so 0 to 15 covers the 16 pixels.
            g.drawRect(0, 0, this.getIconWidth() - 1, this.getIconHeight() - 1);
        }

        /**
         * The super constructor also uses this to size the buffered image, so the image is 16x16
         * rather than the size of the chooser.
         */
        public int getIconWidth() {
            return 16;
        }

        public int getIconHeight() {
            return 16;
        }
    }

    static class TableSelectionIcon extends SelectionIcon {
        public TableSelectionIcon(JTable table) {
            super(table);
        }

        /**
         * Unions the rectangles of every selected cell, visiting all rows times columns. Passing
         * true to getCellRect includes the intercell spacing, so adjacent cells join without gaps.
         */
        protected Area computeSelectionArea(Component c) {
            JTable table = (JTable)c;
            Area selection = new Area();

            for(int row = 0; row < table.getRowCount(); ++row) {
                for(int column = 0; column < table.getColumnCount(); ++column) {
                    if (table.isCellSelected(row, column)) {
                        selection.add(new Area(table.getCellRect(row, column, true)));
                    }
                }
            }

            return selection;
        }
    }

    static class ListSelectionIcon extends SelectionIcon {
        public ListSelectionIcon(JList list) {
            super(list);
        }

        /**
         * Union of the cell bounds of each selected index. An empty selection gives an empty area,
         * so the clip lets nothing through.
         */
        protected Area computeSelectionArea(Component c) {
            JList list = (JList)c;
            Area selection = new Area();
            int[] selectedIndices = list.getSelectedIndices();

            for(int i = 0; i < selectedIndices.length; ++i) {
                int number = selectedIndices[i];
                selection.add(new Area(list.getCellBounds(number, number)));
            }

            return selection;
        }
    }

    static class TextSelectionIcon extends SelectionIcon {
        public TextSelectionIcon(JTextComponent textComponent) {
            super(textComponent);
        }

        /**
         * Builds the area from caret rectangles of model positions start+1 through end, measured
         * against the rectangle of start. A position right of that reference is stretched left to
         * the reference's right edge: reference x=10 width 0 and r.x=18 give a rectangle spanning
         * 10 to 18. Any other position counts as a later line and is stretched from x=0 to r.x.
         * Start and end are ordered first, so a backward selection gives the same area.
         */
        protected Area computeSelectionArea(Component c) {
            JTextComponent textComponent = (JTextComponent)c;
            int start = Math.min(textComponent.getSelectionStart(), textComponent.getSelectionEnd());
            int end = Math.max(textComponent.getSelectionStart(), textComponent.getSelectionEnd());
            Area selection = new Area(new Rectangle(0, 0, textComponent.getWidth(), textComponent.getHeight()));
            Rectangle last = null;

            try {
                selection = new Area();

                last = textComponent.modelToView(start);
                for(int i = start + 1; i <= end; ++i) {
                    Rectangle r = textComponent.modelToView(i);
                    if (r.x > last.x + last.width) {
                        int correction = r.x - last.x - last.width;
                        r.x -= correction;
                        r.width += correction;
                    } else {
                        r.width += r.x;
                        r.x = 0;
                    }

                    selection.add(new Area(r));
                }
            } catch (BadLocationException ignored) {
            }

            // With start equal to end the loop never runs and the area is empty. On
            // BadLocationException the rectangles added before the failing position are returned.
            return selection;
        }
    }

    static class TreeSelectionIcon extends SelectionIcon {
        public TreeSelectionIcon(JTree tree) {
            super(tree);
        }

        /**
         * Union of the row bounds of all selected rows. The sort changes only the visiting order,
         * not the resulting area.
         */
        protected Area computeSelectionArea(Component c) {
            JTree tree = (JTree)c;
            int[] rows = tree.getSelectionRows();
            Arrays.sort(rows);
            Area selection = new Area();

            for(int i = 0; i < rows.length; ++i) {
                Rectangle rowBounds = tree.getRowBounds(rows[i]);
                selection.add(new Area(rowBounds));
            }

            return selection;
        }
    }

    /**
     * Registers on the default DragSource, so it sees every drag in the application, not just
     * drags from one component. Creating one switches the ghost images on.
     */
    public static class GlobalImageProvider implements DragSourceListener, DragSourceMotionListener {
        /**
         * Image for the drag in progress, null between drags. It is built at most once per drag,
         * because updateGhostImage does nothing while it is set and dragDropEnd resets it.
         */
        private GhostedDragImage ghostImage;

        public GlobalImageProvider() {
            DragSource.getDefaultDragSource().addDragSourceListener(this);
            DragSource.getDefaultDragSource().addDragSourceMotionListener(this);
        }

        /**
         * Acts only while no image exists and the source is a JComponent. The first match in the
         * order JTree, JTable, JList, JTextComponent, JColorChooser picks the icon, and only if
         * that component has drag enabled. Otherwise no image is made, and later events try again.
         */
        private void updateGhostImage(DragSourceDragEvent dsde) {
            Component draggedComponent = dsde.getDragSourceContext().getComponent();
            if (this.ghostImage == null && draggedComponent instanceof JComponent) {
                JComponent component = (JComponent)draggedComponent;
                Point dragPoint = dsde.getLocation();
                Point topLeft = component.getLocationOnScreen();
                // Offset from the cursor to the component's top-left corner. A component at screen
                // (100,200) dragged from (130,250) gives (-30,-50), so the picture starts where
                // the component sits.
                Point offset = new Point(topLeft.x - dragPoint.x, topLeft.y - dragPoint.y);
                Icon selection = null;
                boolean autoAlpha = false;
                if (draggedComponent instanceof JTree) {
                    JTree tree = (JTree)component;
                    if (tree.getDragEnabled()) {
                        selection = new TreeSelectionIcon(tree);
                    }
                } else if (draggedComponent instanceof JTable) {
                    JTable table = (JTable)component;
                    if (table.getDragEnabled()) {
                        selection = new TableSelectionIcon(table);
                    }
                } else if (draggedComponent instanceof JList) {
                    JList list = (JList)component;
                    if (list.getDragEnabled()) {
                        selection = new ListSelectionIcon(list);
                    }
                } else if (draggedComponent instanceof JTextComponent) {
                    JTextComponent textComponent = (JTextComponent)component;
                    if (textComponent.getDragEnabled()) {
                        selection = new TextSelectionIcon(textComponent);
                    }
                } else if (draggedComponent instanceof JColorChooser) {
                    JColorChooser picker = (JColorChooser)component;
                    if (picker.getDragEnabled()) {
                        selection = new ColorSelectionIcon(picker);
                        // Centers the swatch on the cursor. A 16x16 icon gives an offset of
                        // (-8,-8).
                        offset.x = -selection.getIconWidth() / 2;
                        offset.y = -selection.getIconHeight() / 2;
                        autoAlpha = true;
                    }
                }

                if (selection != null) {
                    this.ghostImage = new GhostedDragImage(component, dsde.getLocation(), selection, offset);
                    // Alpha is set after construction, and only for the color swatch.
                    if (autoAlpha) {
                        this.ghostImage.setAlpha(1.0F);
                    }
                }
            }

        }

        /**
         * Each drag event first tries to build the image, then moves it to the cursor's screen
         * location. The three handlers below do the same.
         */
        public void dragEnter(DragSourceDragEvent dsde) {
            this.updateGhostImage(dsde);
            if (this.ghostImage != null) {
                this.ghostImage.move(dsde.getLocation());
            }

        }

        public void dragOver(DragSourceDragEvent dsde) {
            this.updateGhostImage(dsde);
            if (this.ghostImage != null) {
                this.ghostImage.move(dsde.getLocation());
            }

        }

        /**
         * No action here. Only the other callbacks move the image.
         */
        public void dragExit(DragSourceEvent dsde) {
        }

        /**
         * A successful drop disposes the image, and a failed or cancelled drop calls
         * returnToOrigin. Clearing the field lets the next drag build a fresh image.
         */
        public void dragDropEnd(DragSourceDropEvent dsde) {
            if (this.ghostImage != null) {
                if (dsde.getDropSuccess()) {
                    this.ghostImage.dispose();
                } else {
                    this.ghostImage.returnToOrigin();
                }

                this.ghostImage = null;
            }

        }

        /**
         * DragSourceMotionListener callback. It fires on mouse movement during the drag, including
         * moves outside any drop target.
         */
        public void dragMouseMoved(DragSourceDragEvent dsde) {
            this.updateGhostImage(dsde);
            if (this.ghostImage != null) {
                this.ghostImage.move(dsde.getLocation());
            }

        }

        /**
         * Fires when the user's drop action changes, for example on a modifier key, and does the
         * same build-and-move step.
         */
        public void dropActionChanged(DragSourceDragEvent dsde) {
            this.updateGhostImage(dsde);
            if (this.ghostImage != null) {
                this.ghostImage.move(dsde.getLocation());
            }

        }
    }
}
