/*
 * Fills one shape inside an icon whose reported size is fixed, and can outline it. A type constant
 * chooses the shape, which sits in a box offset from the paint position. The shape is filled with
 * a Paint, so gradients work as well as plain colours, and one type splits a diamond into two
 * halves using a second colour. Every constructor chains to the last one, which defaults the
 * missing pieces: no second colour, no border, a box covering the whole icon at 0,0, and
 * rectangular type. The fill pass runs first and the border pass draws over it, each switching on
 * the same type.
 */
package com.daltevex.util.swing.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Polygon;

import javax.swing.Icon;

/**
 * Icon consisting of a color.
 */
public class ColoredIcon implements Icon {

    public static final int TYPE_RECTANGULAR = 0;

    public static final int TYPE_ROUND = 1;

    public static final int TYPE_DIAMOND = 2;

    public static final int TYPE_TRIANGLE_LEFT = 3;

    public static final int TYPE_TRIANGLE_RIGHT = 4;

    public static final int TYPE_TWO_COLORS_DIAMOND = 5;

    /**
     * The fill for every type, and for the left half of the two-colour diamond.
     */
    private Paint paint;

    /**
     * Used only by TYPE_TWO_COLORS_DIAMOND, for its right half. Only the full constructor sets it;
     * the others leave it null.
     */
    private Color secondColor;

    /**
     * When this is null the border pass is skipped.
     */
    private Color borderColor;

    private int iconWidth;
    private int iconHeight;

    private int offsetX;
    private int offsetY;
    private int shapeWidth;
    private int shapeHeight;

    private int type;

    /**
     * The Color constructors pass their colour through as the Paint.
     */
    public ColoredIcon(Color color, int iconWidth, int iconHeight) {
        this(color, null, iconWidth, iconHeight, 0, 0, iconWidth, iconHeight);
    }

    public ColoredIcon(Color color, Color borderColor, int iconWidth, int iconHeight) {
        this(color, borderColor, iconWidth, iconHeight, 0, 0, iconWidth, iconHeight);
    }

    public ColoredIcon(Paint paint, int iconWidth, int iconHeight,
                       int offsetX, int offsetY, int shapeWidth, int shapeHeight) {
        this(paint, null, null, iconWidth, iconHeight, offsetX, offsetY, shapeWidth, shapeHeight, TYPE_RECTANGULAR);
    }

    public ColoredIcon(Color color, Color borderColor, int iconWidth, int iconHeight,
                       int offsetX, int offsetY, int shapeWidth, int shapeHeight) {
        this(color, null, borderColor, iconWidth, iconHeight, offsetX, offsetY, shapeWidth, shapeHeight, TYPE_RECTANGULAR);
    }

    public ColoredIcon(Color color, int iconWidth, int iconHeight,
                       int offsetX, int offsetY, int shapeWidth, int shapeHeight, int type) {
        this(color, null, null, iconWidth, iconHeight, offsetX, offsetY, shapeWidth, shapeHeight, type);
    }

    public ColoredIcon(Color color, Color borderColor, int iconWidth, int iconHeight,
                       int offsetX, int offsetY, int shapeWidth, int shapeHeight, int type) {
        this(color, null, borderColor, iconWidth, iconHeight, offsetX, offsetY, shapeWidth, shapeHeight, type);
    }

    public ColoredIcon(Paint paint, Color secondColor, Color borderColor, int iconWidth, int iconHeight,
                       int offsetX, int offsetY, int shapeWidth, int shapeHeight, int type) {
        this.paint = paint;
        this.secondColor = secondColor;
        this.borderColor = borderColor;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.shapeWidth = shapeWidth;
        this.shapeHeight = shapeHeight;
        this.type = type;
    }

    public void paintIcon(Component component, Graphics g, int x, int y) {
        ((Graphics2D) g).setPaint(paint);
        // The cast needs a Graphics2D, and the paint stays set on g after the call. A type with no
        // case here is neither filled nor outlined.
        switch (type) {
            case TYPE_RECTANGULAR: {
                g.fillRect(x + offsetX, y + offsetY, shapeWidth, shapeHeight);
                break;
            }
            case TYPE_ROUND: {
                g.fillOval(x + offsetX, y + offsetY, shapeWidth, shapeHeight);
                break;
            }
            case TYPE_DIAMOND: {
                Polygon polygon = new Polygon();
                // The diamond points are the midpoints of the box edges. For a 10x8 box at offset
                // 0 they are (5,0), (10,4), (5,8) and (0,4).
                polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY);
                polygon.addPoint(x + offsetX + shapeWidth, y + offsetY + shapeHeight / 2);
                polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY + shapeHeight);
                polygon.addPoint(x + offsetX, y + offsetY + shapeHeight / 2);
                g.fillPolygon(polygon);
                break;
            }
            case TYPE_TRIANGLE_LEFT: {
                // The left triangle is the left half of that diamond, with its vertical edge on
                // the box centre: (5,0), (5,8), (0,4) for a 10x8 box.
                Polygon polygon = new Polygon();
                polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY);
                polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY + shapeHeight);
                polygon.addPoint(x + offsetX, y + offsetY + shapeHeight / 2);
                g.fillPolygon(polygon);
                break;
            }
            case TYPE_TRIANGLE_RIGHT: {
                // The right triangle is the mirrored half, (5,0), (10,4), (5,8) for a 10x8 box, so
                // it fills the right half and points right.
                Polygon polygon = new Polygon();
                polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY);
                polygon.addPoint(x + offsetX + shapeWidth, y + offsetY + shapeHeight / 2);
                polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY + shapeHeight);
                g.fillPolygon(polygon);
                break;
            }
            case TYPE_TWO_COLORS_DIAMOND: {
                // The left half is filled with the paint and the right half with secondColor. They
                // share the centre line, so together they cover the same area as TYPE_DIAMOND.
                Polygon polygon = new Polygon();
                polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY);
                polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY + shapeHeight);
                polygon.addPoint(x + offsetX, y + offsetY + shapeHeight / 2);
                g.fillPolygon(polygon);

                g.setColor(secondColor);
                polygon = new Polygon();
                polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY);
                polygon.addPoint(x + offsetX + shapeWidth, y + offsetY + shapeHeight / 2);
                polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY + shapeHeight);
                g.fillPolygon(polygon);
            }
        }
        if (borderColor != null) {
            g.setColor(borderColor);
            switch (type) {
                case TYPE_RECTANGULAR: {
                    // drawRect with the box size reaches one pixel further right and down than
                    // fillRect, so the rectangular border encloses the fill instead of overlapping
                    // its last row and column.
                    g.drawRect(x + offsetX, y + offsetY, shapeWidth, shapeHeight);
                    break;
                }
                case TYPE_ROUND: {
                    g.drawOval(x + offsetX, y + offsetY, shapeWidth, shapeHeight);
                    break;
                }
                case TYPE_DIAMOND: {
                    Polygon polygon = new Polygon();
                    polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY);
                    polygon.addPoint(x + offsetX + shapeWidth, y + offsetY + shapeHeight / 2);
                    polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY + shapeHeight);
                    polygon.addPoint(x + offsetX, y + offsetY + shapeHeight / 2);
                    g.drawPolygon(polygon);
                    break;
                }
                case TYPE_TRIANGLE_LEFT: {
                    Polygon polygon = new Polygon();
                    polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY);
                    polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY + shapeHeight);
                    polygon.addPoint(x + offsetX, y + offsetY + shapeHeight / 2);
                    g.drawPolygon(polygon);
                    break;
                }
                case TYPE_TRIANGLE_RIGHT: {
                    Polygon polygon = new Polygon();
                    polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY);
                    polygon.addPoint(x + offsetX + shapeWidth, y + offsetY + shapeHeight / 2);
                    polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY + shapeHeight);
                    g.drawPolygon(polygon);
                    break;
                }
                case TYPE_TWO_COLORS_DIAMOND: {
                    // The two-colour diamond gets one outline around the whole diamond rather than
                    // one per half, so no line separates the colours.
                    Polygon polygon = new Polygon();
                    polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY);
                    polygon.addPoint(x + offsetX + shapeWidth, y + offsetY + shapeHeight / 2);
                    polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY + shapeHeight);
                    polygon.addPoint(x + offsetX, y + offsetY + shapeHeight / 2);
                    g.drawPolygon(polygon);
                    break;
                }
            }
        }
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

}
