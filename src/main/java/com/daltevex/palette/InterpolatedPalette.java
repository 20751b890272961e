package com.daltevex.palette;

import java.awt.Color;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A palette made of colours at fractions (thresholds). In Ramps mode a fraction between two
 * entries gets a colour blended between theirs; in Bands mode it gets the colour of the entry at or
 * below it, and the last entry only closes the last band. Fractions beyond the ends take the
 * colour of the nearest end.
 */
public class InterpolatedPalette implements Palette {

    public enum Mode {
        Ramps,
        Bands
    }

    /**
     * A colour at a fraction; entries are ordered, and equal, by fraction alone.
     */
    public static class Entry implements Comparable<Entry> {
        private final double fraction;
        private final Color color;

        public Entry(double fraction, Color color) {
            this.fraction = fraction;
            this.color = color;
        }

        public double getFraction() {
            return fraction;
        }

        public Color getColor() {
            return color;
        }

        /**
         * Comparing by fraction alone makes the TreeSet hold at most one entry per fraction.
         */
        public int compareTo(Entry entry) {
            return Double.compare(fraction, entry.fraction);
        }
    }

    private final TreeSet<Entry> entries = new TreeSet<Entry>();
    private Mode mode = Mode.Ramps;
    private final List<PaletteListener> listeners = new CopyOnWriteArrayList<PaletteListener>();

    /**
     * The live set is returned; changes made through it fire no palette event.
     */
    public TreeSet<Entry> getEntries() {
        return entries;
    }

    /**
     * Sets the colour at the fraction, replacing an entry at the same fraction; null removes it.
     */
    public void setColor(double fraction, Color color) {
        // The probe entry matches any colour at the same fraction, because the set compares by
        // fraction only.
        entries.remove(new Entry(fraction, null));
        if (color != null) {
            entries.add(new Entry(fraction, color));
        }
        // Fired even when nothing was removed or added.
        firePaletteChanged();
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        // Setting the same mode again fires nothing.
        if (this.mode != mode) {
            this.mode = mode;
            firePaletteChanged();
        }
    }

    /**
     * @return the colour at the fraction, or null when the palette has no entries
     */
    public Color getColor(double fraction) {
        if (entries.isEmpty()) {
            return null;
        }
        Entry low = entries.floor(new Entry(fraction, null));
        Entry high = entries.ceiling(new Entry(fraction, null));
        // A fraction below the first entry takes the first colour in both modes.
        if (low == null) {
            return entries.first().getColor();
        }
        if (mode == Mode.Bands) {
            // With entries red at 0, green at 0.5 and blue at 1, fractions 0.7 and 1.0 both give
            // green.
            return low == entries.last() && entries.size() > 1 ? entries.lower(low).getColor() : low.getColor();
        }
        // high == low is an exact hit on an entry; a null high means the fraction lies beyond the
        // last entry.
        if (high == null || high == low) {
            return low.getColor();
        }
        // Black at 0 and white at 1, fraction 0.25: t = 0.25, so each component is round(63.75) =
        // 64.
        double t = (fraction - low.getFraction()) / (high.getFraction() - low.getFraction());
        Color c0 = low.getColor();
        Color c1 = high.getColor();
        return new Color((int) Math.round(c0.getRed() + t * (c1.getRed() - c0.getRed())),
                (int) Math.round(c0.getGreen() + t * (c1.getGreen() - c0.getGreen())),
                (int) Math.round(c0.getBlue() + t * (c1.getBlue() - c0.getBlue())),
                (int) Math.round(c0.getAlpha() + t * (c1.getAlpha() - c0.getAlpha())));
    }

    /**
     * The colour of the index-th entry in fraction order.
     */
    public Color getColor(int index) {
        // Copies the set on every call; an index outside 0..getColorCount() - 1 throws.
        return ((Entry) entries.toArray()[index]).getColor();
    }

    public int getColorCount() {
        return entries.size();
    }

    public void addPaletteListener(PaletteListener listener) {
        listeners.add(listener);
    }

    public void removePaletteListener(PaletteListener listener) {
        listeners.remove(listener);
    }

    private void firePaletteChanged() {
        PaletteEvent event = new PaletteEvent(this);
        for (PaletteListener listener : listeners) {
            listener.paletteChanged(event);
        }
    }
}
