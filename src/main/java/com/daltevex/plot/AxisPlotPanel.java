/*
 * Lays out a plot area with up to four axis strips around it, whose containers a subclass
 * supplies, and keeps each strip's visibility and size in step with four show flags and the two
 * guides. Changing a flag, changing the bounds or adding to an axis strip all lead into
 * valideAxis, which sets visibility and then fixes the preferred sizes of the top, bottom and left
 * strips before validating. The bottom and left sizes come from the guides' computeSpace, given
 * this panel's graphics and bounds. The top size comes from the components in its container. The
 * static create methods return a GridAxisPlotPanel.
 */
package com.daltevex.plot;

import com.daltevex.plot.guide.Guide;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.text.Format;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** 构建一个PlotPanel，居左显示Y轴，居底显示X轴
 */

public abstract class AxisPlotPanel extends JPanel {

    /**
     * Y guide measured for the left strip's width; while it is null the left strip stays hidden
     * whatever showLeftYAxis says. Both subclasses set it before adding it to the left strip.
     */
    protected Guide yGuide;

    /**
     * X guide measured for the bottom strip's height; while it is null the bottom strip stays
     * hidden, and setXFormat needs it non-null.
     */
    protected Guide xGuide;

    /**
     * With no guides given, valideAxis keeps the bottom and left strips hidden.
     */
    public static AxisPlotPanel create(){
        return new GridAxisPlotPanel();
    }

    /**
     * The GridAxisPlotPanel constructor also adds the x guide to the bottom strip and the y guide
     * to the left strip.
     */
    public static AxisPlotPanel create(Guide xGuide, Guide yGuide){
        return new GridAxisPlotPanel(xGuide, yGuide);
    }

    public abstract JPanel getMainContainer();

    public abstract JPanel getRightYAxisContainer();

    public abstract JPanel getBottomTimeAxisContainer();

    public abstract JPanel getLeftYAxisContainer();

    public abstract JPanel getTopTimeAxisContainer();

    @Override
    public void setBounds(int x, int y, int width, int height) {
        // Only a real change of position or size reruns valideAxis, so repeated calls with the
        // same bounds cost no extra layout pass.
        Rectangle oldBounds = getBounds();
        if (x != oldBounds.x || y!=oldBounds.y || width != oldBounds.width || height != oldBounds.height){
            super.setBounds(x, y, width, height);
            valideAxis();
        }
    }

    /**
     * Visibility goes first because a hidden container's preferred size must not feed the layout;
     * a hidden axis then gets a 0 by 0 size. The right axis keeps the size of its components.
     */
    public void valideAxis(){
        // The top strip depends on its flag alone, while bottom and left also need their guide,
        // because the guide measures their size.
        boolean isTimeAxisVisible = showTopTimeAxis;
        boolean isTimeVisuable = showBottomTimeAxis && xGuide !=null;
        boolean isYAxisVisuable = showLeftYAxis && yGuide !=null;

        //首先调整可视性
        setTopAxisVisible(isTimeAxisVisible);
        setBottomAxisVisible(isTimeVisuable);
        setLeftAxisVisible(isYAxisVisuable);
        setRightAxisVisible(showRightYAxis);

        //调整尺寸
        Dimension topAxisSize = isTimeAxisVisible?getTopAxisPreferredSize():new Dimension(0, 0);
        Dimension bottomAxisSize = isTimeVisuable?getBottomAxisPreferredSize():new Dimension(0, 0);
        Dimension leftAxisSize = isYAxisVisuable?getLeftAxisPreferredSize():new Dimension(0,0);

        setTopAxisSize(topAxisSize);
        setBottomAxisSize(bottomAxisSize);
        setLeftAxisSize(leftAxisSize);

        //重构以更新
        validate();

    }
    /**
     * Defaults show the bottom and left strips and hide the top and right ones.
     */
    private boolean showRightYAxis = false;

    private boolean showBottomTimeAxis = true;

    private boolean showLeftYAxis = true;

    private boolean showTopTimeAxis = false;

    /**
     * Each of the four flag setters reruns valideAxis only when the flag actually changes.
     */
    public void setShowRightYAxis(boolean showRightYAxis) {
        if(this.showRightYAxis != showRightYAxis){
            this.showRightYAxis = showRightYAxis;
            valideAxis();
        }
    }

    public void setShowBottomTimeAxis(boolean showBottomTimeAxis) {
        if(this.showBottomTimeAxis != showBottomTimeAxis){
            this.showBottomTimeAxis = showBottomTimeAxis;
            valideAxis();
        }
    }

    public void setShowLeftYAxis(boolean showLeftYAxis) {
        if(this.showLeftYAxis != showLeftYAxis){
            this.showLeftYAxis = showLeftYAxis;
            valideAxis();
        }
    }

    public void setShowTopTimeAxis(boolean showTopTimeAxis) {
        if(this.showTopTimeAxis != showTopTimeAxis){
            this.showTopTimeAxis = showTopTimeAxis;
            valideAxis();
        }
    }

    /**
     * The main area takes no part in axis sizing, so unlike the axis add methods this one does not
     * call valideAxis.
     */
    public void addComponent(JComponent component){
        if(getMainContainer()!=null){
            getMainContainer().add(component);
        }
    }

    /**
     * Adding to a strip can change its measured size, so valideAxis follows; a null container
     * makes the call do nothing.
     */
    public void addBottomTimeAxisComponent(JComponent component){
        if(getBottomTimeAxisContainer()!=null){
            getBottomTimeAxisContainer().add(component);
            valideAxis();
        }
    }

    public void addTopTimeAxisComponent(JComponent component){
        if(getTopTimeAxisContainer()!=null){
            getTopTimeAxisContainer().add(component);
            valideAxis();
        }
    }

    public void addLeftYAxisComponent(JComponent component){
        if(getLeftYAxisContainer() !=null){
            getLeftYAxisContainer().add(component);
            valideAxis();
        }
    }

    public void addRightYAxisComponent(JComponent component){
        if(getRightYAxisContainer() !=null){
            getRightYAxisContainer().add(component);
            valideAxis();
        }
    }

    /**
     * This gives the preferred size of the container's layout, not the size valideAxis fixed on
     * it, so the top axis is only as large as the components added to it.
     */
    public Dimension getTopAxisPreferredSize(){
        if(showTopTimeAxis){
            // Needs a layout manager on the top container, since getLayout() gives null otherwise
            // and the call throws.
            return getTopTimeAxisContainer().getLayout().preferredLayoutSize(getTopTimeAxisContainer());
        }else{
            return new Dimension(0, 0);
        }
    }

    public abstract JPanel getPanel();

    public abstract JPanel getSnapshotPanel();



    public Dimension getBottomAxisPreferredSize(){
        if(xGuide!=null){
            Rectangle r = getBounds();
            // The result of computeSpace is cut to an int, so 23.7 gives a strip 23 pixels tall,
            // and the width copies the main container's current width.
            Graphics2D g2d = (Graphics2D) getGraphics();
            double preferredHeight = xGuide.computeSpace(g2d, r);
            return new Dimension(getMainContainer().getBounds().width, (int) preferredHeight);
        }
        return new Dimension(0, 0);
    }

    public Dimension getLeftAxisPreferredSize(){
        if(yGuide !=null){
            Rectangle r = getBounds();
            Graphics2D g2d = (Graphics2D) getGraphics();
            double preferredWidth = yGuide.computeSpace(g2d, r);
            // The bottom case turned sideways: the guide's space becomes the width, 41.9 giving
            // 41, and the height copies the main container.
            return new Dimension((int) preferredWidth, getMainContainer().getBounds().height);
        }
        return new Dimension(0, 0);
    }


    public void setLeftAxisSize(Dimension size){
        // Only the preferred size is set, which the parent layout reads on the following validate;
        // invalidate marks the strip so that validate lays it out again.
        getLeftYAxisContainer().setPreferredSize(size);
        getLeftYAxisContainer().invalidate();
        this.validate();
        this.repaint();
    }

    public void setTopAxisSize(Dimension size){
        getTopTimeAxisContainer().setPreferredSize(size);
        getTopTimeAxisContainer().invalidate();
        this.validate();
        this.repaint();
    }

    public void setBottomAxisSize(Dimension size){
        getBottomTimeAxisContainer().setPreferredSize(size);
        getBottomTimeAxisContainer().invalidate();
        this.validate();
        this.repaint();
    }

    public void setLeftAxisVisible(boolean isVisuable){
        // Nothing happens when the visibility already matches, so repeated valideAxis calls cause
        // no relayout; on a change the layout is rebuilt at once.
        if(getLeftYAxisContainer().isVisible()!=isVisuable){
            getLeftYAxisContainer().setVisible(isVisuable);
            getLeftYAxisContainer().revalidate();
            validate();
            repaint();
        }
    }

    public void setRightAxisVisible(boolean isVisuable){
        if(getRightYAxisContainer().isVisible()!=isVisuable){
            getRightYAxisContainer().setVisible(isVisuable);
            getRightYAxisContainer().revalidate();
            validate();
            repaint();
        }
    }

    public void setTopAxisVisible(boolean isVisuable){
        if(getTopTimeAxisContainer().isVisible()!=isVisuable){
            getTopTimeAxisContainer().setVisible(isVisuable);
            getTopTimeAxisContainer().revalidate();
            validate();
            repaint();
        }
    }

    public void setBottomAxisVisible(boolean isVisuable){
        if(getBottomTimeAxisContainer().isVisible()!=isVisuable){
            getBottomTimeAxisContainer().setVisible(isVisuable);
            getBottomTimeAxisContainer().revalidate();
            validate();
            repaint();
        }
    }

    public void setXFormat(Format format) {
        // Throws NullPointerException if the panel has no x guide.
        xGuide.setFormat(format);
    }

    public void setYFormat(Format format) {
        // Throws NullPointerException if the panel has no y guide.
        yGuide.setFormat(format);
    }
}
