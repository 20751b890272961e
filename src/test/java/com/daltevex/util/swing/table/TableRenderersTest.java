/*
 * Tests the table renderers by painting their components into ARGB images and reading pixels: the
 * sparkline of a time series, the squares of a non-numerical series, the sort button's arrows and
 * states, and the darker background of cells that cannot be edited. paint gives a component a size
 * and draws it into a fresh image, and darkGrayRows finds the highest dark gray pixel within a
 * band of columns; each test builds its table and renderer on the event thread.
 */
package com.daltevex.util.swing.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.data.type.series.Series;
import com.daltevex.data.type.timeseries.NumericalTimeSeries;
import com.daltevex.util.swing.icon.BevelArrowIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class TableRenderersTest {

    /**
     * The size is set before painting because a renderer component is not laid out by any
     * container.
     */
    private static BufferedImage paint(JComponent c, int width, int height) {
        c.setSize(width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        c.paint(image.createGraphics());
        return image;
    }

    /**
     * Returns the smallest y of any pixel exactly Color.darkGray in columns x0 to x1 - 1, or
     * Integer.MAX_VALUE when there is none, which makes the "< 10" check fail.
     */
    private static int darkGrayRows(BufferedImage image, int x0, int x1) {
        int top = Integer.MAX_VALUE;
        for (int x = x0; x < x1; x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // Exact RGB match, so blended edge pixels of another shade are not counted.
                if (image.getRGB(x, y) == Color.darkGray.getRGB()) {
                    top = Math.min(top, y);
                }
            }
        }
        return top;
    }

    @Test
    void timeSeriesCellShowsARisingSparklineAndTheSelection() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            final double[] values = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
            // Values 1 to 10 at times 1000 to 1900 in steps of 100, with the minimum and maximum
            // matching, so the line should rise from the bottom left to the top right.
            NumericalTimeSeries series = new NumericalTimeSeries() {
                public Number getMinValue() { return 1; }
                public Number getMaxValue() { return 10; }
                public Object getValue(int index) { return values[index]; }
                public int getItemCount() { return values.length; }
                public long getTime(int index) { return 1000 + 100 * index; }
                public long getMinTime() { return 1000; }
                public long getMaxTime() { return 1900; }
            };
            JTable table = new JTable(new DefaultTableModel(new Object[][]{{series}}, new Object[]{"Series"}));
            // isSelected is true, so the cell must take the table's selection background, checked
            // at (50, 0).
            Component cell = new TimeSeriesTableCellRenderer().getTableCellRendererComponent(table, series, true, false, 0, 0);
            BufferedImage image = paint((JComponent) cell, 100, 40);
            assertEquals(table.getSelectionBackground().getRGB(), image.getRGB(50, 0));
            // The right end of the line (x 90 to 99) must reach the top quarter of the 40-pixel
            // height, and the left end must lie between rows 30 and 40.
            assertTrue(darkGrayRows(image, 90, 100) < 10);
            int leftTop = darkGrayRows(image, 0, 10);
            assertTrue(leftTop > 30 && leftTop < 40);
        });
    }

    @Test
    void nonNumericalSeriesIsDrawnAsSquaresOnTheCentreLine() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SeriesView view = new SeriesView();
            // Only the item count is given, 4 items, with no numerical values.
            view.setSeries(new Series() {
                public int getItemCount() { return 4; }
            });
            BufferedImage image = paint(view, 100, 40);
            // The highest dark gray pixel is at row 18 both across the whole width and in the
            // centre columns 48 to 52.
            assertEquals(18, darkGrayRows(image, 0, 100));
            assertEquals(18, darkGrayRows(image, 48, 53));
        });
    }

    @Test
    void sortButtonShowsTheArrowOfTheSelectedColumnAndCyclesIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTable table = new JTable(1, 2);
            SortButtonRenderer renderer = new SortButtonRenderer();
            // Row -1 is the header; before any column is selected the renderer returns itself.
            assertSame(renderer, renderer.getTableCellRendererComponent(table, "A", false, false, -1, 1));
            renderer.setSelectedColumn(1);
            JButton down = (JButton) renderer.getTableCellRendererComponent(table, "B", false, false, -1, 1);
            assertTrue(down.getIcon() instanceof BevelArrowIcon);
            assertEquals(SortButtonRenderer.DOWN, renderer.getState(1));
            // Selecting the already selected column again turns its state from DOWN to UP, and
            // each call returns a different button.
            renderer.setSelectedColumn(1);
            renderer.setPressedColumn(1);
            JButton up = (JButton) renderer.getTableCellRendererComponent(table, "B", false, false, -1, 1);
            assertNotEquals(down, up);
            assertTrue(up.getModel().isPressed());
            assertEquals(SortButtonRenderer.UP, renderer.getState(1));
            BufferedImage upArrow = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);
            up.getPressedIcon().paintIcon(up, upArrow.createGraphics(), 0, 0);
            BufferedImage downArrow = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);
            down.getIcon().paintIcon(down, downArrow.createGraphics(), 0, 0);
            // Pixel value 0 is fully transparent, as a new image starts. The up arrow must paint
            // the top and bottom centre but not the top-left corner; the down arrow paints the
            // top-left corner and bottom centre but not the bottom-left corner.
            assertTrue(upArrow.getRGB(5, 0) != 0 && upArrow.getRGB(5, 10) != 0 && upArrow.getRGB(0, 0) == 0);
            assertTrue(downArrow.getRGB(5, 10) != 0 && downArrow.getRGB(0, 0) != 0 && downArrow.getRGB(0, 10) == 0);
        });
    }

    @Test
    void cellsThatCannotBeEditedAreShadedDarker() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTable table = new JTable(new DefaultTableModel(1, 1) {
                public boolean isCellEditable(int row, int column) {
                    return false;
                }
            });
            // From 200 to 192 on each channel: a background 8 darker for a cell that cannot be
            // edited.
            table.setBackground(new Color(200, 200, 200));
            Component cell = new SimpleTableCellRenderer().getTableCellRendererComponent(table, "x", false, false, 0, 0);
            assertEquals(new Color(192, 192, 192), cell.getBackground());
        });
    }
}
