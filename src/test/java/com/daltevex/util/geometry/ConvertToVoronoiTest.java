/*
 * Runs ConvertToVoronoi in a child JVM started in a temporary directory that holds its input, then
 * checks the voronoi.txt it writes and the report that main, run inside the child, prints about
 * the program's window. main starts a watchdog, runs the program, looks at the visible frame's
 * menu, paints the DelaunayPanel before and after a click on one site, and prints the result for
 * the test to read from out.txt. count turns a painted panel into pixel counts by colour.
 */
package com.daltevex.util.geometry;

import com.daltevex.data.DataHelper;
import com.daltevex.data.DataModel;
import com.daltevex.data.matrix.MatrixModel;
import com.daltevex.data.matrix.SimpleMatrixModel;
import com.daltevex.test.Windows;
import com.daltevex.util.swing.action.PrintComponentAction;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConvertToVoronoiTest {

    /**
     * The program's input path, relative to the working directory.
     */
    private static final String SPRING = "d:/java/data/com/example/application/fund/scope/sampleclient/spring.txt";

    @TempDir
    File dir;

    /**
     * Runs the program (through main below) in a directory holding its input: four corners, 36
     * points inside them, a row without y and a row whose x is not a number.
     */
    @Test
    void writesClosedCellsAndShowsSelectableDiagram() throws Exception {
        // Tab-separated input with a header row naming the x, y and label columns.
        StringBuilder table = new StringBuilder("x\ty\tlabel\n");
        Random random = new Random(3);
        for (int i = 0; i < 40; i++) {
            // Rows 0 to 3 are the corners: i%2*10 gives x 0, 10, 0, 10 and i/2*10 gives y 0, 0,
            // 10, 10; the other 36 lie in [1, 9) on both axes, strictly inside. The fixed seed
            // makes the points the same on each run.
            double x = i < 4 ? i % 2 * 10 : 1 + 8 * random.nextDouble();
            double y = i < 4 ? i / 2 * 10 : 1 + 8 * random.nextDouble();
            table.append(x).append('\t').append(y).append("\tp").append(i).append('\n');
        }
        // Row 40 has an empty y and row 41 a non-numeric x.
        table.append("5\t\tnone\n").append("abc\t5\tbad\n");
        // The input lands under the temporary directory, where the child, started there, finds it.
        File spring = new File(dir, SPRING);
        spring.getParentFile().mkdirs();
        Files.write(spring.toPath(), table.toString().getBytes());

        File log = new File(dir, "err.txt");
        // The child uses this JVM's java binary and class path and runs this class's main.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), getClass().getName())
                .directory(dir).redirectErrorStream(false).redirectError(log)
                .redirectOutput(new File(dir, "out.txt")).start();
        assertTrue(process.waitFor(120, TimeUnit.SECONDS));
        String err = new String(Files.readAllBytes(log.toPath()));
        // The child's standard error is the failure message, so a watchdog dump shows up in the
        // report.
        assertEquals(0, process.exitValue(), err);
        // The first line of standard error is expected to be 42, the 40 points plus the two bad
        // rows.
        assertEquals("42", err.split("\\R")[0]);
        assertEquals("print true, shown true, selected true", new String(Files.readAllBytes(new File(dir, "out.txt").toPath())).trim());

        DataModel result = DataHelper.loadTxt(new File(dir, "voronoi.txt").getPath());
        assertEquals(42, result.getRowCount());
        assertEquals(VoronoiPointModel.class, result.getColumnModel(0).getType());
        assertEquals("p7", result.getValueAt(7, 3));
        // Rows 40 and 41 are kept but get no cell.
        assertNull(result.getValueAt(40, 0));
        assertNull(result.getValueAt(41, 0));
        // Columns are cell, x, y, label; the bad x stays as its text.
        assertEquals("abc", result.getValueAt(41, 1));
        assertEquals("bad", result.getValueAt(41, 3));
        // A numeric view of the result, read below for the x and y of each site.
        MatrixModel numbers = new SimpleMatrixModel(result);
        for (int row = 0; row < 40; row++) {
            VoronoiPointModel cell = (VoronoiPointModel) result.getValueAt(row, 0);
            assertTrue(cell.getPointCount() >= 3);
            // Cells, the corners' too, are convex polygons around their site.
            PointModel site = new PointModel(numbers.getDouble(row, 1), numbers.getDouble(row, 2));
            for (int i = 0; i < cell.getPointCount(); i++) {
                PointModel p = cell.getPoint(i);
                PointModel q = cell.getPoint((i + 1) % cell.getPointCount());
                // Orientation is positive for counter-clockwise triples, as DelaunayTest checks,
                // so a negative sign on every edge means the vertices run clockwise and the site
                // lies on the inner side of each edge.
                assertTrue(TriangleModel.orientation(p, q, site) < 0, "row " + row);
            }
        }
    }

    /**
     * Starts the program, then checks its window: File > Print, the painted diagram, and a click
     * on the site of row 4 painting its cell red.
     */
    public static void main(String[] args) throws Exception {
        // A run that does not end in time prints where each thread stands and fails.
        Thread watchdog = new Thread(() -> {
            try {
                // 90 seconds, shorter than the parent's 120-second wait, so the stack dump is
                // written before the parent gives up.
                Thread.sleep(90000);
            } catch (InterruptedException e) {
                return;
            }
            Thread.getAllStackTraces().forEach((thread, trace) -> System.err.println(thread + " " + java.util.Arrays.toString(trace)));
            // halt ends the child at once with exit code 3, which fails the parent's exit value
            // check.
            Runtime.getRuntime().halt(3);
        });
        watchdog.setDaemon(true);
        watchdog.start();
        ConvertToVoronoi.main(args);
        // Reads the input again to find row 4's site; in this file x and y are columns 0 and 1.
        final MatrixModel input = new SimpleMatrixModel(DataHelper.loadTxt(SPRING));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JFrame frame = null;
                // Keeps the last visible JFrame among the frames.
                for (Frame f : Frame.getFrames()) {
                    if (f.isVisible() && f instanceof JFrame) {
                        frame = (JFrame) f;
                    }
                }
                // The first item of the first menu must carry a PrintComponentAction.
                boolean print = frame.getJMenuBar().getMenu(0).getItem(0).getAction() instanceof PrintComponentAction;
                DelaunayPanel panel = Windows.find(frame.getContentPane(), DelaunayPanel.class, null);
                // The corners put the sites between 0 and 10 on both axes, so dividing by 10 maps
                // a site onto the panel's width and height.
                int x = (int) Math.round(input.getDouble(4, 0) * panel.getWidth() / 10);
                int y = (int) Math.round(input.getDouble(4, 1) * panel.getHeight() / 10);
                int[] before = count(panel);
                // The press is dispatched straight to the panel, with no real mouse.
                panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
                int[] after = count(panel);
                // Shown needs over 1000 grey and over 40 blue pixels; selected needs no red before
                // the click and over 20 red pixels after it.
                System.out.println("print " + print + ", shown " + (before[0] > 1000 && before[2] > 40)
                        + ", selected " + (before[1] == 0 && after[1] > 20));
            }
        });
        // The Swing frame would keep the child JVM alive, so it exits explicitly with 0.
        System.exit(0);
    }

    /**
     * Paints the panel on white and counts dark (edge), red and blue pixels.
     */
    private static int[] count(DelaunayPanel panel) {
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(Color.white);
        // White first, so pixels the panel leaves unpainted are not counted as grey.
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        panel.paint(g);
        int[] counts = new int[3];
        for (int i = 0; i < image.getWidth(); i++) {
            for (int j = 0; j < image.getHeight(); j++) {
                Color c = new Color(image.getRGB(i, j));
                // Grey means equal red and green below 250, which leaves out the white background.
                counts[0] += c.getRed() == c.getGreen() && c.getRed() < 250 ? 1 : 0;
                counts[1] += c.getRed() > c.getGreen() + 10 ? 1 : 0;
                counts[2] += c.getBlue() > c.getRed() + 100 ? 1 : 0;
            }
        }
        return counts;
    }
}
