/*
 * A java.awt.Rectangle parsed from text of four comma-separated integers, read as x, y, width and
 * height.
 */
package com.daltevex.util.awt;

import java.util.StringTokenizer;

/**
 * Rectangle with parser.
 */
public class Rectangle extends java.awt.Rectangle {

    public Rectangle(String text) {
        StringTokenizer tokenizer = new StringTokenizer(text, ",");
        // Spaces are trimmed, so "1, 2, 30, 40" gives x 1, y 2, width 30 and height 40. Fewer than
        // four numbers throws NoSuchElementException, and tokens after the fourth are ignored.
        setBounds(new Integer(tokenizer.nextToken().trim()).intValue(),
                new Integer(tokenizer.nextToken().trim()).intValue(),
                new Integer(tokenizer.nextToken().trim()).intValue(),
                new Integer(tokenizer.nextToken().trim()).intValue());
    }

}
