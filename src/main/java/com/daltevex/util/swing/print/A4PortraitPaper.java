package com.daltevex.util.swing.print;

import java.awt.print.Paper;

/**
 * A4 paper (210 x 297 mm) in portrait orientation with a margin of half an inch.
 */
public class A4PortraitPaper extends Paper {

    public A4PortraitPaper() {
        // Millimetres to points: 210 / 25.4 * 72 is about 595.3, and 297 gives about 841.9.
        final double width = 210 / 25.4 * 72;
        final double height = 297 / 25.4 * 72;
        setSize(width, height);
        // 36 points is half an inch on each side.
        setImageableArea(36, 36, width - 72, height - 72);
    }
}
