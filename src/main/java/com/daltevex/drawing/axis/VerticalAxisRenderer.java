package com.daltevex.drawing.axis;

import com.daltevex.color.ColorModel;
import com.daltevex.drawing.coordinate.CoordinateSystemModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Renders a vertical axis.
 *
 * Position 3 draws the axis on the left edge of the view, any other position
 * on the right edge.
 */
public class VerticalAxisRenderer implements AxisRenderer {
  private Color trapezoidColor;

  private AxisModel axisModel;
  private AxisView axisView;
  private PropertiesModel propertiesModel;


  /**
   * Creates a new VerticalAxisRenderer with a given PropertiesModel
   *
   * @param axisModel
   * @param axisView
   * @param propertiesModel
   */
  public VerticalAxisRenderer(final AxisModel axisModel, AxisView axisView, PropertiesModel propertiesModel) {
    this.axisModel = axisModel;
    this.axisView = axisView;
    this.propertiesModel = propertiesModel;

    // The colour stays null when there is no properties model, so a filled trapezoid would then be
    // drawn with a null colour.
    loadTrapezoidColor(propertiesModel);

    if (propertiesModel != null) {
      // The listener keeps this renderer and the view reachable for as long as the properties
      // model lives.
      propertiesModel.addPropertiesListener(new PropertiesListener() {
        public void propertiesChanged(PropertiesEvent event) {
          loadTrapezoidColor(propertiesModel);
          axisView.repaint();
        }
      });
    }
  }


  /**
   * Draws the axis
   *
   * @param g
   * @param position           The position of the vertical axis
   * @param drawRangeTrapezoid Whether to fill the trapezoid showing the visible range
   * @param fullRangeMin       The minimum value of the full range
   * @param fullRangeMax       The maximum value of the full range
   * @param bottomOffset       The offset in pixels at the bottom of the range
   * @param topOffset          The offset in pixels at the top of the range
   */
  public void drawAxis(Graphics g, int position, boolean drawRangeTrapezoid, double fullRangeMin, double fullRangeMax, int bottomOffset, int topOffset) {
    final Dimension dim = axisView.getSize();

    if (drawRangeTrapezoid) {
      final CoordinateSystemModel coordinateSystemModel = axisModel.getCoordinateSystemModel();

      int polyxPoints[];
      int polyyPoints[];

      polyxPoints = new int[4];
      polyyPoints = new int[4];
      polyxPoints[0] = 0;
      polyyPoints[0] = 0;
      polyxPoints[1] = 0;
      polyyPoints[1] = dim.height - 1;
      polyxPoints[2] = dim.width - 1;
      // The lower corner sits where worldMinY falls inside the full label range, scaled into the
      // height left after both offsets. For example, height 200, offsets 10 and 10, range 0..100
      // and worldMinY 25 give 45 pixels, then 55 after adding bottomOffset, and y = 145.
      polyyPoints[2] = (int) ((coordinateSystemModel.getWorldMinY() - fullRangeMin) / (fullRangeMax - fullRangeMin) * (dim.height - topOffset - bottomOffset));
      polyyPoints[2] += bottomOffset;
      // Screen y grows downward, so the offset measured from the bottom is flipped.
      polyyPoints[2] = dim.height - polyyPoints[2];
      polyxPoints[3] = dim.width - 1;
      polyyPoints[3] = (int) ((coordinateSystemModel.getWorldMaxY() - fullRangeMin) / (fullRangeMax - fullRangeMin) * (dim.height - topOffset - bottomOffset));
      polyyPoints[3] += bottomOffset;
      polyyPoints[3] = dim.height - polyyPoints[3];

      // mirror the trapezoid horizontally
      if (position == 4) {
        for (int i = 0; i < 4; i++) {
          polyxPoints[i] = dim.width - 1 - polyxPoints[i];
        }
      }

      g.setColor(trapezoidColor);
      g.fillPolygon(polyxPoints, polyyPoints, 4);
    }

    int axis_x;

    g.setColor(Color.black);

    if (position == 3) {
      axis_x = 0;
    } else {
      axis_x = dim.width - 1;
    }

    g.drawLine(axis_x, 0, axis_x, dim.height - 1);

  }


  /**
   * Draws the tickMarks for this axis
   *
   * @param g        Graphics object to draw the axis
   * @param position The position of the vertical axis
   */
  public void drawTickMarks(Graphics g, int position) {
    final CoordinateSystemModel coordinateSystemModel = axisModel.getCoordinateSystemModel();

    final double[] tickValues = axisModel.getTickValues();
    int y, i, length, start_x, end_x;

    g.setColor(Color.black);

    length = 5;
    final Dimension dim = axisView.getSize();

    if (position == 3) {
      start_x = 0;
      end_x = length - 1;
    } else {
      start_x = dim.width - length;
      end_x = dim.width - 1;
    }

    // draw a tick mark for each tick value
    for (i = 0; i < tickValues.length; i++) {
      y = coordinateSystemModel.yWorldToScreen(tickValues[i]);
      g.drawLine(start_x, y, end_x, y);
    }
  }


  /**
   * Draws the labels of the ticks
   *
   * @param g        Graphics object to draw the axis
   * @param position The position of the vertical axis
   */
  public void drawTickLabels(Graphics g, int position) {

    final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();

    final double tickValues[] = axisModel.getTickValues();

    // switch to exponential notation if any tick exceeds the largest label value
    for (int i = 0; i < tickValues.length; i++) {
      if (tickValues[i] > axisView.getLargestLabelValue()) {
        String pattern = format.format(axisView.getLargestLabelValue());
        // Four characters are kept for the leading digit, the point and "E0". A seven-character
        // largest value such as "100,000" gives three '#' fraction digits.
        int fractionDigits = pattern.length() - 4;
        if (fractionDigits > 0) {
          char patternChars[] = new char[fractionDigits];

          for (int j = 0; j < patternChars.length; j++) {
            patternChars[j] = '#';
          }

          pattern = "0." + String.copyValueOf(patternChars) + "E0";
          format.applyPattern(pattern);
        } else {
          format.applyPattern("0E0");
        }
        // The pattern depends only on the largest label value, so the first tick that exceeds it
        // settles the format.
        break;
      }
    }
    // format all numbers before painting to determine where to put them.
    final String[] labels = new String[tickValues.length];
    for (int i = 0; i < tickValues.length; i++) {
      labels[i] = format.format(tickValues[i]);
    }

    final CoordinateSystemModel coordinateSystemModel = axisModel.getCoordinateSystemModel();
    int y;

    // This shifts the baseline down by about half the ascent so the text sits centred on the tick
    // line.
    int baseLinePadding = g.getFontMetrics().getAscent() / 2 - 2;
    g.setColor(Color.black);

    for (int i = 0; i < tickValues.length; i++) {
      int x = labelX(position, g, labels, i);
      y = coordinateSystemModel.yWorldToScreen(tickValues[i]) + baseLinePadding;
      g.drawString(labels[i], x, y);
    }
  }


  /**
   * Draws the labels and their corresponding tickMarks, skipping labels
   * that do not fit, and short ticks for all inner values.
   *
   * @param g
   * @param position
   */
  public void drawTickLabelsAndMarks(Graphics g, int position) {
    int largestLabelLength = axisView.getMaxLabelWidth();

    String hashes = "#########################################################";
    final double tickValues[] = axisModel.getTickValues();

    // determine largest magnitude of value. Negative values count!
    int maxIntegralDigits = 1;
    int magnitude = 0;
    for (int tick = 0; tick < tickValues.length; tick++) {
      // The cast truncates the value, so -123.7 counts as 3 integral digits. A magnitude beyond
      // the int range saturates, and 2147483647 has 10 digits.
      final int digits = String.valueOf((int) Math.abs(tickValues[tick])).length();
      if (digits > maxIntegralDigits) {
        maxIntegralDigits = digits;
      }
      // A zero tick gives log(0) = -infinity, and the cast turns it into Integer.MIN_VALUE.
      // Math.abs of that value stays negative, so it never replaces the current magnitude.
      int exp = exponentOf(tickValues[tick]);
      if (Math.abs(exp) > Math.abs(magnitude)) {
        magnitude = exp;
      }
    }

    // apply a pattern depending on the maximum exponent and the total digits.
    String pattern;
    // Fixed point needs the integral digits plus a sign or point. Small magnitudes need "0." plus
    // the leading zeros. For example, exponent -3 needs 6 characters.
    if ((magnitude >= 0 && (maxIntegralDigits + 1) > largestLabelLength) ||
            (magnitude < 0 && ((-magnitude + 3) > largestLabelLength))) {
      // We need exponential notation.
      int largestLength = largestLabelLength - 4;
      if (largestLength > 0) {
        // substring throws once largestLength exceeds the length of hashes.
        pattern = "0." + hashes.substring(0, largestLength) + "E0";
      } else {
        pattern = "0E0";
      }
    } else {
      // fixed-point notation fits:
      int sigDigits = largestLabelLength - maxIntegralDigits - 2;
      if (sigDigits > 0) {
        pattern = "0." + hashes.substring(0, sigDigits);
      } else {
        pattern = "0";
      }
    }

    // format all numbers before painting to determine where to put them.
    final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
    format.applyPattern(pattern);
    final CoordinateSystemModel coordinateSystemModel = axisModel.getCoordinateSystemModel();
    final String[] labels = new String[tickValues.length];
    final int ys[] = new int[tickValues.length];
    for (int i = 0; i < tickValues.length; i++) {
      labels[i] = format.format(tickValues[i]);
      ys[i] = coordinateSystemModel.yWorldToScreen(tickValues[i]);
    }

    int BASELINEPAD = 2; // minimal padding for baseline.

    // Draw the first tick label, tick, and record the height (top) of the
    // label so we can determine if there is room for the next one.
    int labelHeight = g.getFontMetrics().getAscent();
    int baseLinePadding = labelHeight / 2 - BASELINEPAD;
    int compressedHeight = labelHeight - (2 * BASELINEPAD);
    if (compressedHeight < 0) {
      // too tiny to display text
      compressedHeight = 0;
      baseLinePadding = 0;
    }
    // Vert. Center text on tick line.
    int lastLabelTop = compressedHeight;

    int start_x, minor_start_x, end_x;
    int minor_end_x, majorTickLength, minorTickLength;
    majorTickLength = 5;
    minorTickLength = 2;
    final Dimension dim = axisView.getSize();

    if (position == 3) {
      start_x = 0;
      end_x = majorTickLength - 1;
      // minor_start_x and minor_end_x are the horizontal extent of the short inner ticks.
      minor_start_x = 0;
      minor_end_x = minorTickLength - 1;
    } else {
      start_x = dim.width - majorTickLength;
      end_x = dim.width - 1;
      minor_start_x = dim.width - minorTickLength;
      minor_end_x = dim.width - 1;
    }

    int y = 0, lastusedY = 0, i;
    g.setColor(Color.black);

    if (labels.length > 0) {
      // always place first
      int labelX = labelX(position, g, labels, 0);
      y = ys[0] + baseLinePadding;
      // The first tick is the lowest on screen. Its label is pinned to the bottom row rather than
      // dropped.
      if (y > dim.height - 1) {
        // clipped, but just paint right at bottom.
        y = dim.height - 1;
      }
      g.drawString(labels[0], labelX, y);
      g.drawLine(start_x, ys[0], end_x, ys[0]);
      // This records the top of the first label's text. Later labels must stay above it.
      lastLabelTop = y - (compressedHeight - 1);
    }

    // get last tick someone might try to place if they had room
    if (labels.length > 0) {
      int labelX = labelX(position, g, labels, labels.length - 1);
      y = ys[tickValues.length - 1] + baseLinePadding;
      // The last tick is the highest on screen. Its label is pushed down so the ascent stays in
      // view.
      if (y - compressedHeight < 0) {
        // clipped, but just paint right at top.
        y = compressedHeight;
      }
      lastusedY = y;
      g.drawString(labels[labels.length - 1], labelX, y);
      g.drawLine(start_x, ys[tickValues.length - 1], end_x, ys[tickValues.length - 1]);
    }

    // look along lines spaced compressed_height+2 along to see which have room
    int py = lastLabelTop;
    int nby = lastusedY;
    // This is how many label slots of compressedHeight + 2 pixels fit between the top and bottom
    // labels. For example, 100 free pixels with a height of 8 give 10 slots.
    int np = (py - nby + 1) / (compressedHeight + 2);

    if (np > 0) {
      // show some of the ticks for the remaining labels
      int step = (int) Math.ceil((double) (labels.length - 2) / (double) np);

      if (step < 1) {
        step = 1;
      }

      for (i = step; i < tickValues.length - 1; i = i + step) {

        int labelX = labelX(position, g, labels, i);
        y = ys[i] + baseLinePadding;
        if (y < lastLabelTop - 1) {
          // there's room
          if (y - (compressedHeight - 1) > lastusedY + 1) {
            // there's room
            g.drawString(labels[i], labelX, y);
            g.drawLine(start_x, ys[i], end_x, ys[i]);
            lastLabelTop = y - (compressedHeight - 1);
          }
        }
      }
    }
    // draw short ticks for all inner values.
    for (i = 1; i < tickValues.length - 1; i++) {
      g.drawLine(minor_start_x, ys[i], minor_end_x, ys[i]);
    }
  }


  private int exponentOf(double d) {
    // This holds the reciprocal of ln 10, so the product below gives log10.
    final double INV_LN_10 = 1d / Math.log(10d);
    return (int) Math.floor(Math.log(Math.abs(d)) * INV_LN_10);
  }


  private int labelX(int position, Graphics g, String[] labels, int i) {
    int x;
    final int TICKPAD = 10;
    final Dimension dim = axisView.getSize();
    if (position == 3) {
      x = TICKPAD;
    } else {
      int w;
      w = g.getFontMetrics().stringWidth(labels[i]);
      // The label is right-aligned so it ends TICKPAD pixels in from the right edge, clear of the
      // tick marks.
      x = dim.width - 1 - TICKPAD - w;
    }

    return x;
  }

  private void loadTrapezoidColor(final PropertiesModel propertiesModel) {
    if (propertiesModel != null) {
      // This assumes the stored value is a ColorModel; any other type fails the cast.
      trapezoidColor = ((ColorModel) propertiesModel.getValue(getClass(), "rangeTrapezoidColor")).getColor();
    }
  }
}
