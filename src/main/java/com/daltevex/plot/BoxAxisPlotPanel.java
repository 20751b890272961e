/*
 * Builds the axis panel from nested BoxLayout rows and columns. A top row of spacer, top strip and
 * corner spacer sits over a row holding the plot column and the right column. The plot column puts
 * the left strip beside the main area over a spacer beside the bottom strip, and the right column
 * stacks the right strip over a spacer, so each strip lines up with an edge of the main area.
 * fillPanel pins every spacer and strip to fixed widths or heights, and the left-size override
 * keeps the spacer below the left strip as wide as that strip. The snapshot panel is this whole
 * component.
 */
package com.daltevex.plot;

import com.daltevex.plot.guide.Guide;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;

/** 构建一个PlotPanel，居左显示Y轴，居底显示X轴
 */

public class BoxAxisPlotPanel extends AxisPlotPanel {

    /**
     * These sizes are passed to fillPanel, which fixes them on the spacers and axis containers.
     */
    private static int smallSize = 30;

    /**
     * Both sizes are static and not final, so every instance shares them; 30 goes to the top and
     * right strips and their corners, 50 to the left and bottom ones.
     */
    private static int largeSize = 50;

    /**
     * Bordered column of left strip, main area, spacer and bottom strip, returned by getPanel.
     */
    private JPanel plotPanel;

    /**
     * Kept as a field because setLeftAxisSize resizes it to the left strip's width.
     */
    private JPanel leftSpacer;

    public BoxAxisPlotPanel(){
        JPanel topSpacer = new JPanel();


        topTimeAxisContainer = new JPanel();

        JPanel timeContainer = new JPanel();

        timeContainer.setLayout(new BoxLayout(timeContainer, BoxLayout.X_AXIS));

        // topSpacer fills the corner above the left strip at the left strip's starting width of 50
        // pixels.
        timeContainer.add(topSpacer);
        timeContainer.add(topTimeAxisContainer);

        rightYAxisContainer = new JPanel();

        JPanel rightSpacer = new JPanel();

        JPanel rightPanel = new JPanel();

        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));

        rightPanel.add(rightYAxisContainer);
        // rightSpacer under the right strip fills the corner beside the bottom strip.
        rightPanel.add(rightSpacer);

        leftYAxisContainer = new JPanel();

        mainContainer = new JPanel();

        mainContainer.setLayout(new OverlayLayout(mainContainer));

        mainContainer.setInheritsPopupMenu(true);

        // centred like the axes beside it; OverlayLayout would take the alignment of its layers
        mainContainer.setAlignmentY(CENTER_ALIGNMENT);


        JPanel middlePanel = new JPanel();

        middlePanel.setLayout(new BoxLayout(middlePanel, BoxLayout.X_AXIS));

        middlePanel.add(leftYAxisContainer);
        // In an X_AXIS BoxLayout children are aligned by their alignmentY, which is why every
        // piece here is centred.
        middlePanel.add(mainContainer);

        leftSpacer = new JPanel();

        bottomTimeAxisContainer = new JPanel();

        JPanel footPanel = new JPanel();

        footPanel.setLayout(new BoxLayout(footPanel, BoxLayout.X_AXIS));
        // The spacer keeps the bottom strip from starting under the left strip.
        footPanel.add(leftSpacer);
        footPanel.add(bottomTimeAxisContainer);

        plotPanel = new JPanel();

        plotPanel.setLayout(new BoxLayout(plotPanel, BoxLayout.Y_AXIS));

        plotPanel.add(middlePanel);
        plotPanel.add(footPanel);

        plotPanel.setInheritsPopupMenu(true);


        JPanel topRightSpacer = new JPanel();

        JPanel topPanel = new JPanel();

        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));

        topPanel.add(timeContainer);
        topPanel.add(topRightSpacer);

        JPanel mainPanel = new JPanel();

        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));

        mainPanel.add(plotPanel);
        mainPanel.add(rightPanel);


        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        this.add(topPanel);
        this.add(mainPanel);

        // The corner spacers get fixed sizes in both directions, so none of them grows when the
        // panel does.
        fillPanel(topRightSpacer, smallSize, smallSize, Color.YELLOW);

        fillPanel(rightSpacer, smallSize, largeSize, Color.YELLOW);

        fillPanel(topSpacer, largeSize, smallSize, Color.YELLOW);

        fillPanel(leftSpacer, largeSize, largeSize, Color.YELLOW);

        // Example: a width of 0 and a height of 30 give minimum 0 by 30, preferred 0 by 30 and
        // maximum 32767 by 30, so the top strip stretches across but stays 30 tall.
        fillPanel(topTimeAxisContainer, 0, smallSize, Color.BLUE);

        fillPanel(rightYAxisContainer, smallSize, 0, Color.BLUE);

        fillPanel(leftYAxisContainer, largeSize, 0, Color.GREEN);

        // This gives the left axis 50 pixels until valideAxis replaces it.
        leftYAxisContainer.setPreferredSize(new Dimension(largeSize, 0));

        fillPanel(bottomTimeAxisContainer, 0, largeSize, Color.GREEN);

        mainContainer.setBackground(Color.RED);

        plotPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));

        // OverlayLayout stacks the components added to each strip over each other rather than side
        // by side.
        leftYAxisContainer.setLayout(new OverlayLayout(leftYAxisContainer));

        rightYAxisContainer.setLayout(new OverlayLayout(rightYAxisContainer));

        bottomTimeAxisContainer.setLayout(new OverlayLayout(bottomTimeAxisContainer));

        topTimeAxisContainer.setLayout(new OverlayLayout(topTimeAxisContainer));

     }

    public BoxAxisPlotPanel(Guide xGuide, Guide yGuide){
        // Both guides are stored before either is added, because each add reruns valideAxis, which
        // reads both fields.
        this();
        this.xGuide = xGuide;
        this.yGuide = yGuide;
        addBottomTimeAxisComponent(xGuide);
        addLeftYAxisComponent(yGuide);
    }

    /**
     * The left axis and the spacer under it take the width the y guide asks, so the bottom axis
     * starts and ends where the main area does.
     */
    @Override
    public void setLeftAxisSize(Dimension size){
        // Example: a width of 40 pins the left strip at 40 wide with free height and the spacer at
        // 40 by 50.
        fillPanel(leftYAxisContainer, size.width, 0, Color.GREEN);
        fillPanel(leftSpacer, size.width, largeSize, Color.YELLOW);
        // At width 0 fillPanel lifts the spacer's maximum width to Short.MAX_VALUE, so the spacer
        // is hidden rather than left free to stretch.
        leftSpacer.setVisible(size.width > 0);
        leftSpacer.invalidate();
        super.setLeftAxisSize(size);
    }

    // each size is fixed as the minimum, preferred and maximum size, a size of 0 leaves that side
    // free; the panel is centred vertically, so BoxLayout lines it up with its neighbours in a row
    private void fillPanel(JPanel panel, int width, int heigth, Color color){
        panel.setBackground(color);
        panel.setAlignmentY(CENTER_ALIGNMENT);
        panel.setMinimumSize(new Dimension(width, heigth));
        panel.setPreferredSize(new Dimension(width, heigth));
        panel.setMaximumSize(new Dimension(width == 0 ? Short.MAX_VALUE : width, heigth == 0 ? Short.MAX_VALUE : heigth));
    }

    public JPanel getPanel() {
        return plotPanel;
    }

    JPanel topTimeAxisContainer;

    JPanel rightYAxisContainer;

    JPanel mainContainer;

    JPanel leftYAxisContainer;

    JPanel bottomTimeAxisContainer;


    public JPanel getMainContainer() {
        return mainContainer;
    }

    public JPanel getRightYAxisContainer() {
        return rightYAxisContainer;
    }

    public JPanel getBottomTimeAxisContainer() {
        return bottomTimeAxisContainer;
    }

    public JPanel getLeftYAxisContainer() {
        return leftYAxisContainer;
    }

    public JPanel getTopTimeAxisContainer() {
        return topTimeAxisContainer;
    }

    @Override
    public JPanel getSnapshotPanel(){
        // The whole panel, strips and spacers included, is what gets captured.
        return this;
    }
}
