/*
 * Loads a text data set and inserts each row whose first two columns are both available into an
 * ExtendedDelaunay as a point, then walks the triangulation's dual so each Voronoi edge is
 * attached to both sites it separates. For each such row it finds the nearest site in canvas layer
 * 0, copies that site's edges into a VoronoiPointModel and packs it. These cells become a new
 * first column ahead of the original columns, the result is saved as text, and the triangulation
 * is shown in a printable frame.
 */
package com.daltevex.util.geometry;

import com.daltevex.data.ColumnMajorDataModel;
import com.daltevex.data.DataHelper;
import com.daltevex.data.DataModel;
import com.daltevex.data.column.SimpleColumnModel;
import com.daltevex.data.matrix.MatrixModel;
import com.daltevex.data.matrix.SimpleMatrixModel;
import com.daltevex.data.matrix.stat.MinMaxMatrixModel;
import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.layoutmanager.VerticalProportionalLayoutManager;
import com.daltevex.util.swing.action.PrintComponentAction;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class ConvertToVoronoi {
    public static void main(String[] args) {
        DataModel dataModel = DataHelper.loadTxt("d:/java/data/com/example/application/fund/scope/sampleclient/spring.txt");

        System.err.println(dataModel.getRowCount());

        MatrixModel matrixModel = new SimpleMatrixModel(dataModel);
        MinMaxMatrixModel minMaxModel = new MinMaxMatrixModel(matrixModel);

        // The timing covers both point insertion and the dual walk, and is printed in seconds once
        // the walk ends.
        long t = System.currentTimeMillis();
        final ExtendedDelaunay delaunay = new ExtendedDelaunay();
        for (int i = 0; i < matrixModel.getRowCount(); i++) {
            if (matrixModel.isAvailable(i, 0) && matrixModel.isAvailable(i, 1)) {
                delaunay.insertPoint(new PointModel(matrixModel.getDouble(i, 0), matrixModel.getDouble(i, 1)));
            }
        }

        // Each visited edge is added to both of its sites, so every site collects the full
        // boundary of its own cell.
        delaunay.startTriangle.visitDual(new VoronoiVisitor() {
            public void visiting(PointModel siteA, PointModel siteB, SegmentModel edge) {
                siteA.addVoronoi(edge);
                siteB.addVoronoi(edge);
            }
        });
        System.err.println("Voronoi: " + (System.currentTimeMillis() - t) / 1000.0);

        // The array is indexed by row, so rows with a missing coordinate keep a null cell.
        VoronoiPointModel voronoiPointModels[] = new VoronoiPointModel[matrixModel.getRowCount()];
        for (int i = 0; i < matrixModel.getRowCount(); i++) {
            if (matrixModel.isAvailable(i, 0) && matrixModel.isAvailable(i, 1)) {
                PointModel p = new PointModel(matrixModel.getDouble(i, 0), matrixModel.getDouble(i, 1));

                double d = Double.MAX_VALUE;
                int key = -1;
                PointModel dPointModel = null;
                // Linear scan over every site for each row; because of <= a tie goes to the later
                // site.
                for (int j = 0; j < delaunay.canvas.getShapeCount(0); j++) {
                    double dis = p.distance2((PointModel) delaunay.canvas.getShape(0, j));
                    if (dis <= d) {
                        d = dis;
                        key = j;
                        dPointModel = (PointModel) delaunay.canvas.getShape(0, j);
                    }
                }
                // If layer 0 holds no shapes, dPointModel is still null at this point.
                VoronoiPointModel voronoiPointModel = new VoronoiPointModel(dPointModel);
                for (int j = 0; j < dPointModel.getVoronoiCount(); j++) {
                    voronoiPointModel.addSegmentModel(dPointModel.getVoronoi(j));
                }

                voronoiPointModel.pack();

                voronoiPointModels[i] = voronoiPointModel;


            }
        }

        SimpleColumnModel columnModel = new SimpleColumnModel("Voronoi", VoronoiPointModel.class, voronoiPointModels);

        // The Voronoi column is added first, followed by every original column in its original
        // order.
        ColumnMajorDataModel dataModel2 = new ColumnMajorDataModel();
        dataModel2.addColumnModel(columnModel);

        for (int i = 0; i < dataModel.getColumnCount(); i++) {
            dataModel2.addColumnModel(dataModel.getColumnModel(i));
        }

        DataHelper.saveTxt(dataModel2, "voronoi.txt");

        JFrame frame = new JFrame("Test");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JMenuBar menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu("File", true);
        fileMenu.add(new PrintComponentAction(frame.getContentPane()));
        menuBar.add(fileMenu);
        frame.setJMenuBar(menuBar);

        // The panel maps data to pixels using the min and range that minMaxModel reports for
        // columns 0 and 1.
        DelaunayPanel component = new DelaunayPanel(minMaxModel, delaunay);

        frame.setSize(800, 600);
        frame.getContentPane().setBackground(Color.white);

        frame.getContentPane().setLayout(new VerticalProportionalLayoutManager());
        frame.getContentPane().add(component, new RelativeProportionalConstraint());
        frame.validate();
        frame.setVisible(true);
    }
}
