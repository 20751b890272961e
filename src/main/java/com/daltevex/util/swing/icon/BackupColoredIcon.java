/*
 * Fills one solid shape (a rectangle, an oval or a diamond) in a single colour inside an icon
 * whose reported size is fixed. The shorter constructors chain to the full one, which defaults the
 * shape to cover the whole icon from offset 0,0 and the type to rectangular. The shape box is
 * offset from the paint position, so it can be smaller than the icon or extend past it.
 */
package com.daltevex.util.swing.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.Icon;

/**
* Icon consisting of a color.
*  
*/
public class BackupColoredIcon implements Icon
{

    public static final int TYPE_RECTANGULAR = 0;

    public static final int TYPE_ROUND = 1;

    public static final int TYPE_DIAMOND = 2;

    private Color color;

    private int iconWidth;
    private int iconHeight;

    private int offsetX;
    private int offsetY;
    private int shapeWidth;
    private int shapeHeight;

    private int type;

    public BackupColoredIcon(Color color, int iconWidth, int iconHeight) {
        this(color, iconWidth, iconHeight, 0, 0, iconWidth, iconHeight);
    }

    public BackupColoredIcon(Color color, int iconWidth, int iconHeight, 
            int offsetX, int offsetY, int shapeWidth, int shapeHeight) 
    {
        this(color, iconWidth, iconHeight, offsetX, offsetY, shapeWidth, shapeHeight, TYPE_RECTANGULAR);
    }

    public BackupColoredIcon(Color color, int iconWidth, int iconHeight, 
            int offsetX, int offsetY, int shapeWidth, int shapeHeight, int type) 
    {
        this.color = color;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.shapeWidth = shapeWidth;
        this.shapeHeight = shapeHeight;
        this.type = type;
    }

    public void paintIcon(Component component, Graphics g, int x, int y) {
        g.setColor(color);
        // A type outside the three constants paints nothing, but the colour is still set on g.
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
            // The diamond joins the midpoints of the shape box edges. For a 10x8 box at offset 0
            // the points are (5,0), (10,4), (5,8) and (0,4).
            Polygon polygon = new Polygon();
            polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY);
            polygon.addPoint(x + offsetX + shapeWidth, y + offsetY + shapeHeight / 2);
            polygon.addPoint(x + offsetX + shapeWidth / 2, y + offsetY + shapeHeight);
            polygon.addPoint(x + offsetX, y + offsetY + shapeHeight / 2);
            g.fillPolygon(polygon);
            break;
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
