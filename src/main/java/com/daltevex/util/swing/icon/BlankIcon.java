/*
 * Reserves a square of the given size, 11 by default, and outlines it only when a colour is set;
 * with no colour it paints nothing.
 */
package com.daltevex.util.swing.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
* Blank square icon, outlined with a color when one is given.
*/
public class BlankIcon implements Icon {

    private Color color;
    private int size;

    public BlankIcon() {
        this(null, 11);
    }
    
    public BlankIcon(Color color, int size) {
        this.color = color;
        this.size = size;
    }

    public void paintIcon(Component component, Graphics g, int x, int y) {
        if (color != null) {
            g.setColor(color);
            // Passing size - 1 makes the outline cover exactly size pixels per side.
            g.drawRect(x, y, size - 1, size - 1);            
        }
    }

    public int getIconWidth() {
        return size;
    }

    public int getIconHeight() {
        return size;
    }

}
