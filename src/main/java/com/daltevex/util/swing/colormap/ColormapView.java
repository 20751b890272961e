package com.daltevex.util.swing.colormap;

import com.daltevex.colormap.ColorMap;
import com.daltevex.colormap.ColorMapEvent;
import com.daltevex.colormap.ColorMapListener;
import com.daltevex.interval.IntervalEvent;
import com.daltevex.interval.IntervalListener;
import com.daltevex.util.swing.print.CopyAction;
import com.daltevex.util.swing.print.ExportComponentAction;
import com.daltevex.util.swing.print.PrintComponentAction;

import java.awt.event.ActionEvent;
import java.text.Format;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

public class ColormapView extends JComponent {

    public static final String uiClassID = "ColormapUI";

    private enum Range {
        Data, Colormap
    }

    private Range range = Range.Data;

    /**
     * Colormap to be displayed
     */
    private ColorMap colorMap;

    /**
     * Minimum value that the colormap will be applied to (value will be mapped to the first color of the colormap)
     */
    private Number minValue;

    /**
     * Maximum value that the colormap will be applied to (value will be mapped to the last color of the colormap)
     */
    private Number maxValue;

    /**
     * Format of the minValue and the maxValue
     */
    private Format format;

    /**
     * Edits to the colormap only change how it looks, so a repaint is enough.
     */
    private ColorMapListener colorMapListener = new ColorMapListener() {
        @Override
        public void colorMapChanged(ColorMapEvent e) {
            repaint();
        }
    };

    /**
     * A change to the colormap's interval moves the bounds used in Colormap range mode.
     */
    private IntervalListener intervalListener = new IntervalListener() {
        public void intervalChanged(IntervalEvent e) {
            repaint();
        }
    };

    /**
     * Creates a colormap view with a popup menu
     */
    public ColormapView(boolean includePdf) {
        // The UI delegate is installed first, so painting works before any colormap is set.
        updateUI();

        final JPopupMenu popupMenu = new JPopupMenu();

        final JMenu rangeMenu = new JMenu("Range");

        final JRadioButtonMenuItem dataRadioButtonMenuItem = new JRadioButtonMenuItem(new AbstractAction("Data Range") {
            public void actionPerformed(ActionEvent e) {
                setRange(Range.Data);
            }
        });
        final JRadioButtonMenuItem colorRadioButtonMenuItem = new JRadioButtonMenuItem(new AbstractAction("Colormap Range") {
            public void actionPerformed(ActionEvent e) {
                setRange(Range.Colormap);
            }
        });

        // Starts both radio items in step with the initial range, which is Data.
        dataRadioButtonMenuItem.setSelected(range == Range.Data);
        colorRadioButtonMenuItem.setSelected(range == Range.Colormap);

        rangeMenu.add(dataRadioButtonMenuItem);
        rangeMenu.add(colorRadioButtonMenuItem);

        // The group keeps the two range choices mutually exclusive.
        final ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(dataRadioButtonMenuItem);
        buttonGroup.add(colorRadioButtonMenuItem);

        popupMenu.add(rangeMenu);
        popupMenu.add(new JSeparator());
        popupMenu.add(new CopyAction("Copy to Clipboard", this));
        // Export may depend on optional classes. If they cannot be loaded, the menu is built
        // without the export item instead of failing the whole view.
        try {
            popupMenu.add(new ExportComponentAction("Export...", this, includePdf));
        } catch (NoClassDefFoundError err) {
            // OK
        }
        popupMenu.add(new PrintComponentAction("Print...", this));

        setComponentPopupMenu(popupMenu);
    }

    public void setUI(ColormapUI ui) {
        super.setUI(ui);
    }

    public void updateUI() {
        setUI(new BasicColormapUI());
    }

    public ColormapUI getUI() {
        return  (ColormapUI)ui;
    }

    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * @param colorMap    Colormap to be displayed
     * @param minValue    Minimum value that the colormap will be applied to (value will be mapped to the first color of the colormap)
     * @param maxValue    Maximum value that the colormap will be applied to (value will be mapped to the last color of the colormap)
     * @param format      Format of the minValue and the maxValue
     */
    public void setColorMap(ColorMap colorMap, Number minValue, Number maxValue, Format format) {
        // Bounds and format are stored on every call; the listeners move only when a different
        // colormap is passed in.
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        if (this.colorMap != colorMap) {
            // Listeners come off the old colormap and its interval before the reference is
            // replaced, so a dropped colormap no longer triggers repaints here.
            if (this.colorMap != null) {
                this.colorMap.removeColorMapListener(colorMapListener);
                this.colorMap.getInterval().removeIntervalListener(intervalListener);
            }
            this.colorMap = colorMap;
            if (this.colorMap != null) {
                this.colorMap.addColorMapListener(colorMapListener);
                this.colorMap.getInterval().addIntervalListener(intervalListener);
            }
        }
        repaint();
    }

    public ColorMap getColorMap() {
        return colorMap;
    }

    protected double getMax() {
        switch (range) {
            case Data:
                // With no max value the Data case falls through to the Colormap case, so the end
                // of the colormap's interval is used instead. That path reads the colormap, so one
                // must be set by then.
                if (maxValue != null) {
                    return maxValue.doubleValue();
                }
            case Colormap:
                return colorMap.getInterval().getEnd();
            default:
                return 1;
        }
    }

    protected double getMin() {
        switch (range) {
            case Data:
                // With no min value this falls through to the Colormap case and uses the start of
                // the colormap's interval.
                if (minValue != null) {
                    return minValue.doubleValue();
                }
            case Colormap:
                return colorMap.getInterval().getStart();
            // Unreachable while Range has only Data and Colormap; it keeps the fallback range 0 to
            // 1 if a value is added.
            default:
                return 0;
        }
    }

    public Format getFormat() {
        return format;
    }

    /**
     * Only the painted bounds change. The colormap and the stored values stay as they are.
     */
    public void setRange(Range range) {
        this.range = range;
        repaint();
    }
}
