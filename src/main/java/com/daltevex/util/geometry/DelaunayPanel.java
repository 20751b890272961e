/*
 * Swing component that maps data coordinates onto its current size, draws every site's Voronoi
 * edges in black, redraws the selected site's edges in red, then fills a blue dot for each site. A
 * mouse press converts the pixel back to data coordinates, picks the nearest site in canvas layer
 * 0, stores its index and repaints. It also prints as a single page.
 */
package com.daltevex.util.geometry;

import com.daltevex.data.matrix.stat.MinMaxMatrixModel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Random;

import javax.swing.JComponent;

public class DelaunayPanel extends JComponent implements Printable {
    /**
     * -1 means nothing is selected, and paintComponent then skips the red pass.
     */
    private int selectedIndex = -1;

    public DelaunayPanel(final MinMaxMatrixModel minMaxModel, final Delaunay delaunay) {
        this.minMaxModel = minMaxModel;
        this.delaunay = delaunay;

        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                double d = Double.MAX_VALUE;

                int key = -1;
                // Inverse of the paint transform: with width 800, min 0 and range 40, pixel 400
                // maps to 400*40/800+0 = 20.
                double x = e.getX() * minMaxModel.getRange(0) / (double) getSize().width + minMaxModel.getMin(0);
                double y = e.getY() * minMaxModel.getRange(1) / (double) getSize().height + minMaxModel.getMin(1);
                PointModel p = new PointModel(x, y);
                System.err.println(p);
                for (int j = 0; j < delaunay.canvas.getShapeCount(0); j++) {
                    double dis = p.distance2((PointModel) delaunay.canvas.getShape(0, j));
                    // With <= a tie picks the later index; with no sites key stays -1 and the
                    // selection is cleared.
                    if (dis <= d) {
                        d = dis;
                        key = j;
                    }
                }

                setSelectedIndex(key);
            }
        });
    }

    private void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        repaint();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        Dimension d = getSize();
        Graphics2D g2d = (Graphics2D) g;

        // The translate is applied to points first, then the scale, so a data value x lands at
        // (x-min)*width/range; min maps to 0 and min+range to the full width.
        AffineTransform affineTransform = new AffineTransform();
        affineTransform.scale(d.width / minMaxModel.getRange(0), d.height / minMaxModel.getRange(1));
        affineTransform.translate(-minMaxModel.getMin(0), -minMaxModel.getMin(1));
        g2d.transform(affineTransform);

        g2d.setColor(Color.red);
        // Stroke widths are in data units because they are scaled by the transform, so 0.0001
        // draws a near-hairline.
        g2d.setStroke(new BasicStroke(0.0001f));

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2d.setColor(Color.black);
        g2d.setStroke(new BasicStroke(0.0001f));

        for (int j = 0; j < delaunay.canvas.getShapeCount(0); j++) {
            PointModel p = (PointModel) delaunay.canvas.getShape(0, j);
            for (int i = 0; i < p.getVoronoiCount(); i++) {
                drawSegment(g2d, p.getVoronoi(i));
            }
        }

        // The red pass comes after the black one so the selected cell's edges end up drawn on top.
        if (selectedIndex != -1) {
            g2d.setColor(Color.red);
            PointModel p = (PointModel) delaunay.canvas.getShape(0, selectedIndex);
            for (int i = 0; i < p.getVoronoiCount(); i++) {
                drawSegment(g2d, p.getVoronoi(i));
            }
        }

        g2d.setStroke(new BasicStroke(1));
        g2d.setColor(Color.blue);
        // Draw control points
        for (int i = 0; i < delaunay.canvas.getShapeCount(0); i++) {
            PointModel point = (PointModel) delaunay.canvas.getShape(0, i);
            // Dots are 0.05 data units wide, centred on their point.
            g2d.fill(new Ellipse2D.Double(point.a - 0.025, point.b - 0.025, 0.05, 0.05));
        }
    }

    /**
     * Only page 0 exists; it is painted at the component's current size and does not use
     * pageFormat.
     */
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        if (pageIndex != 0) {
            return Printable.NO_SUCH_PAGE;
        }

        paintComponent(graphics);

        return Printable.PAGE_EXISTS;
    }

    private void drawSegment(Graphics2D g2d, SegmentModel edge) {
        // Each endpoint is a PointModel whose fields a and b are its x and y.
        g2d.draw(new Line2D.Double(edge.a.a, edge.a.b, edge.b.a, edge.b.b));
    }

    Random random = new Random();
    private Delaunay delaunay;
    private MinMaxMatrixModel minMaxModel;
}
