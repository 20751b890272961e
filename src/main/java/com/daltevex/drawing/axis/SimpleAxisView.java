/*
 * Draws an axis by handing the axis model, this view and the properties model to a
 * VerticalAxisRenderer. It also holds the display settings the renderer is given when painting:
 * the tick label alignment, whether labels and a range trapezoid are drawn, the full range, and
 * the trapezoid's bounds. It repaints when the axis model reports a range change, copies the
 * model's full range on a full-range change, and reloads the label font on every properties
 * change. Several setters accept only values that are valid or that differ from the current one,
 * and repaint only in that case.
 */
package com.daltevex.drawing.axis;

import com.daltevex.drawing.coordinate.CoordinateSystemModel;
import com.daltevex.font.FontModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

/**
 * The axis view.
 *
 */
public class SimpleAxisView extends AxisView {

    /**
     * Vertical orientation is the only one that gets a renderer, so a horizontal axis paints
     * nothing.
     */
    public SimpleAxisView(final AxisModel axisModel, int orientation,
                          final PropertiesModel propertiesModel) {
        this.axisModel = axisModel;

        // 1 is horizontal, 2 is vertical; anything else falls back to vertical
        if (orientation != 1 && orientation != 2) {
            this.orientation = 2;
        } else {
            this.orientation = orientation;
        }

        // The default alignment is 1 for a horizontal view and 4 for a vertical one, each within
        // the pair that setAlignment accepts for that orientation.
        if (this.orientation == 1) {
            alignment = 1;
            renderer = null;
        } else {
            alignment = 4;
            renderer = new VerticalAxisRenderer(axisModel, this,
                                                propertiesModel);
        }

        axisModel.addAxisListener(new AxisListener() {
            public void rangeChanged(AxisEvent axisEvent) {
                repaint();
            }

            public void fullRangeChanged(AxisEvent axisEvent) {
                // The full range is copied from the model here, while setRangeTrapezoidParameters
                // can also overwrite it directly; whichever ran last is what gets painted.
                fullRangeMin = axisModel.getFullRangeMin();
                fullRangeMax = axisModel.getFullRangeMax();
                repaint();
            }
        });

        // The font is loaded during construction, so a properties model given at the start
        // supplies the font from the first paint onward.
        loadLabelFont(propertiesModel);

        if (propertiesModel != null) {
            propertiesModel.addPropertiesListener(new PropertiesListener() {
                public void propertiesChanged(PropertiesEvent propertiesEvent) {
                    loadLabelFont(propertiesModel);
                    repaint();
                }
            });
        }
    }

    //
    // Setup and property
    //

    public Dimension getMinimumSize() {
        int width, height;
        CoordinateSystemModel coordinateSystem = axisModel.getCoordinateSystemModel();

        // The 20-pixel margin adds room around the label text or the axis line.
        int margin = 20;

        if (orientation == 1) {
            // Reads from the coordinate system, so the axis model must have one attached before
            // layout asks for a size.
            width = coordinateSystem.getScreenWidth();
            height = getFontMetrics(getFont()).getHeight() + margin;
        } else {
            if (drawTickLabels) {
                // The width is measured on a run of zeros cut to maxLabelWidth characters, so the
                // default of 6 gives six digits plus the margin; setMaxLabelWidth caps the value
                // at 20 so the cut stays within this 20-character string.
                String dummyText = "00000000000000000000";
                dummyText = dummyText.substring(0, maxLabelWidth);
                width = getFontMetrics(labelFont != null ? labelFont : getFont()).stringWidth(dummyText) +
                        margin;
            } else {
                width = margin;
            }

            height = coordinateSystem.getScreenHeight();
        }
        return new Dimension(width, height);
    }

    public double getLargestLabelValue() {
        return Double.NaN;
    }

    public void setLargestLabelValue(double largestLabelValue) {
    }

    public void setDrawTickLabels(boolean drawTickLabels) {
        // Repaints only when the flag actually changes.
        if (drawTickLabels != this.drawTickLabels) {
            this.drawTickLabels = drawTickLabels;
            repaint();
        }
    }

    public void setDrawRangeTrapezoid(boolean drawRangeTrapezoid) {
        if (drawRangeTrapezoid != this.drawRangeTrapezoid) {
            this.drawRangeTrapezoid = drawRangeTrapezoid;
            repaint();
        }
    }

    public void setWidestLabel(String widestLabel) {
    }

    public void setRangeTrapezoidParameters(double fullRangeMin,
                                            double fullRangeMax,
                                            int visibleRangeMin,
                                            int visibleRangeMax) {
        // The two int bounds are stored next to the full range and handed to the renderer as the
        // trapezoid's start and end.
        this.fullRangeMin = fullRangeMin;
        this.fullRangeMax = fullRangeMax;
        this.trapezoidStart = visibleRangeMin;
        this.trapezoidEnd = visibleRangeMax;

        repaint();
    }

    /**
     * Set the alignment of the tick labels. Possible values are 1 or 2
     * for a horizontal axis and 3 or 4 for a vertical axis.
     */
    public void setAlignment(int alignment) {
        // Accepts a new value only if it differs from the current one and belongs to this view's
        // orientation; for example, a vertical view asked for alignment 1 keeps its alignment and
        // does not repaint.
        if (alignment != this.alignment &&
                (orientation == 1 && (
                        alignment == 1 ||
                                alignment == 2)
                        ||
                        orientation == 2 && (alignment == 4
                                || alignment == 3))) {
            this.alignment = alignment;
            repaint();
        }
    }

    public void setMaxLabelWidth(int w) {
        maxLabelWidth = w;

        // Values above 20 are capped, so 25 becomes 20, which keeps getMinimumSize within its
        // 20-character sample string.
        if (maxLabelWidth > 20)
            maxLabelWidth = 20;

        repaint();
    }

    public int getMaxLabelWidth() {
        return maxLabelWidth;
    }

    //
    // Paint
    //

    public void paint(Graphics g) {
        // A horizontal view has no renderer, so nothing is drawn.
        if (renderer == null) {
            return;
        }
        // labelFont can still be null here when no properties model was given.
        g.setFont(labelFont);
        // The axis line and the optional trapezoid are drawn first, then either the labels with
        // their marks or the marks alone.
        renderer.drawAxis(g, alignment, drawRangeTrapezoid,
                          fullRangeMin, fullRangeMax,
                          trapezoidStart, trapezoidEnd);
        if (drawTickLabels) {
            renderer.drawTickLabelsAndMarks(g, alignment);
        } else {
            renderer.drawTickMarks(g, alignment);
        }
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Without a properties model, labelFont keeps its earlier value, which can be null; the view's
     * own font then serves.
     */
    private void loadLabelFont(PropertiesModel propertiesModel) {
        if (propertiesModel != null) {
            // The font is looked up by this class and the key labelFont with no default value, so
            // the properties model has to hold an entry for it.
            labelFont = ((FontModel) propertiesModel.getValue(getClass(), "labelFont")).getFont();
        }
    }

    private final AxisModel axisModel;
    private int orientation;
    private AxisRenderer renderer;

    private boolean drawTickLabels = true;
    private boolean drawRangeTrapezoid = false;
    private int alignment;
    private Font labelFont;
    private int maxLabelWidth = 6;
    private double fullRangeMin;
    private double fullRangeMax;
    private int trapezoidStart;
    private int trapezoidEnd;
}
