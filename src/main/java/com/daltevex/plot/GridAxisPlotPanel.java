/*
 * Builds the axis panel in the form-code style of the IntelliJ GUI Designer: a three by three
 * GridLayoutManager root holds the top strip above, the right strip beside, and an inner two by
 * two grid with the left strip, main area and bottom strip. The axis strips start hidden, and only
 * the parent class's valideAxis logic shows and sizes them. The root grid is laid over this panel
 * with an OverlayLayout. getSnapshotPanel returns only the inner grid, which leaves out the top
 * and right strips.
 */
package com.daltevex.plot;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.daltevex.plot.guide.DateGuide;
import com.daltevex.plot.guide.Guide;
import com.daltevex.plot.guide.YNumberGuide;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;

/** 直接在GridLayout执行网格布局
 */

public class GridAxisPlotPanel extends AxisPlotPanel {

    /**
     * The root and all five containers are created only in initComponents, which the constructor
     * runs before touching any of them.
     */
    private JPanel rootPanel;
    /**
     * Inner grid of left strip, main area and bottom strip, returned as the snapshot panel.
     */
    private JPanel snapshotPanel;
    private JPanel mainContainer;
    private JPanel rightYAxisContainer;
    private JPanel bottomTimeAxisContainer;
    private JPanel leftYAxisContainer;
    private JPanel topTimeAxisContainer;

    public GridAxisPlotPanel() {
        // 先绘制组件
		initComponents();

        // The GridBagLayout set by initComponents is replaced here, so components added later to
        // the main area or a strip are overlaid.
        mainContainer.setLayout(new OverlayLayout(mainContainer));

        mainContainer.setInheritsPopupMenu(true);

        leftYAxisContainer.setLayout(new OverlayLayout(leftYAxisContainer));

        rightYAxisContainer.setLayout(new OverlayLayout(rightYAxisContainer));

        bottomTimeAxisContainer.setLayout(new OverlayLayout(bottomTimeAxisContainer));

        topTimeAxisContainer.setLayout(new OverlayLayout(topTimeAxisContainer));

        // The root grid is this panel's only child, and OverlayLayout lets it span the panel.
        this.setLayout(new OverlayLayout(this));
        this.add(rootPanel);

        this.validate();
    }

    @Override
    public JPanel getMainContainer() {
        return mainContainer;
    }

    @Override
    public JPanel getRightYAxisContainer() {
        return rightYAxisContainer;
    }

    @Override
    public JPanel getBottomTimeAxisContainer() {
        return bottomTimeAxisContainer;
    }

    @Override
    public JPanel getLeftYAxisContainer() {
        return leftYAxisContainer;
    }

    @Override
    public JPanel getTopTimeAxisContainer() {
        return topTimeAxisContainer;
    }

    @Override
    public JPanel getPanel() {
        return rootPanel;
    }

    @Override
    public JPanel getSnapshotPanel() {
        return snapshotPanel;
    }

    public GridAxisPlotPanel(DateGuide xGuide, YNumberGuide yGuide){
        // The casts pick the general Guide constructor; without them this(xGuide, yGuide) would
        // resolve to this constructor itself, which Java rejects as a recursive constructor call.
        this((Guide)xGuide, (Guide)yGuide);
    }

    public GridAxisPlotPanel(Guide xGuide, Guide yGuide){
        this();
        // Both fields are set before the add calls, because each add reruns valideAxis, which
        // reads both guides.
        this.xGuide = xGuide;
        this.yGuide = yGuide;
        addBottomTimeAxisComponent(xGuide);
        addLeftYAxisComponent(yGuide);
    }

	private void initComponents(){
		rootPanel = new JPanel();
		// GridConstraints take row, column, row span, column span, anchor, fill, horizontal and
		// vertical size policies, three sizes, indent and a parent-layout flag.
		rootPanel.setLayout(new GridLayoutManager(3, 3, new Insets(0, 0, 0, 0), 0, 0));
		topTimeAxisContainer = new JPanel();
		topTimeAxisContainer.setLayout(new GridBagLayout());
		topTimeAxisContainer.setBackground(new Color(-1));
		// The strip starts hidden and stays so until showTopTimeAxis is set and valideAxis runs.
		topTimeAxisContainer.setVisible(false);
		// Top strip at row 0, column 1, fixed vertically so that its height is the preferred size
		// valideAxis gives it.
		rootPanel.add(topTimeAxisContainer, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
		snapshotPanel = new JPanel();
		snapshotPanel.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1));
		// Spans rows 1 and 2 and columns 0 and 1; the right strip sits outside it in column 2 of
		// row 1.
		rootPanel.add(snapshotPanel, new GridConstraints(1, 0, 2, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, true));
		mainContainer = new JPanel();
		mainContainer.setLayout(new GridBagLayout());
		// Main area at column 1; WANT_GROW in both directions makes it take the room the fixed
		// strips leave.
		snapshotPanel.add(mainContainer, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
		leftYAxisContainer = new JPanel();
		leftYAxisContainer.setLayout(new GridBagLayout());
		leftYAxisContainer.setBackground(new Color(-1));
		leftYAxisContainer.setVisible(false);
		// Left strip at column 0 with a fixed horizontal policy, so its width is the preferred
		// size valideAxis sets from the y guide.
		snapshotPanel.add(leftYAxisContainer, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
		bottomTimeAxisContainer = new JPanel();
		bottomTimeAxisContainer.setLayout(new GridBagLayout());
		bottomTimeAxisContainer.setBackground(new Color(-1));
		bottomTimeAxisContainer.setVisible(false);
		// Bottom strip under the main area in the same column, fixed vertically so that its height
		// comes from the x guide.
		snapshotPanel.add(bottomTimeAxisContainer, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
		rightYAxisContainer = new JPanel();
		rightYAxisContainer.setLayout(new GridBagLayout());
		rightYAxisContainer.setBackground(new Color(-1));
		rightYAxisContainer.setVisible(false);
		// The right strip is fixed horizontally and sized by its own components, since valideAxis
		// never sets its size.
		rootPanel.add(rightYAxisContainer, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
	}

	/** @noinspection ALL */
	public JComponent $$$getRootComponent$$$() {
		// Returns the same root grid as getPanel.
		return rootPanel;
	}


}
