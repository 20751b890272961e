/*
 * Switches the application to a dark Metal/Ocean look. It writes scroll bar, tree, table, table
 * header, tabbed pane, tool bar and titled panel colors into UIManager, makes
 * DaltevexDarkOceanMetalTheme the current Metal theme, and then installs a fresh MetalLookAndFeel.
 * Two constructors take the root components either as varargs or as an Iterable, and
 * actionPerformed later walks them to refresh their UI delegates. Any failure in the sequence is
 * printed, and the UIManager entries written before it stay in place.
 */
package com.daltevex.util.swing.plaf.action;

import com.daltevex.util.swing.plaf.DaltevexDarkOceanMetalTheme;
import com.daltevex.util.swing.plaf.DaltevexLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;

import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.plaf.PainterUIResource;

public class DaltevexDarkOceanLookAndFeelAction extends LookAndFeelAction {

    public DaltevexDarkOceanLookAndFeelAction(Component... rootComponents) {
        super("daltevex-dark-ocean", "Acme Ocean");

        setRootComponents(rootComponents);
        putValue(Action.SHORT_DESCRIPTION, "Acme Ocean Look and Feel");
    }

    public DaltevexDarkOceanLookAndFeelAction(final Iterable<Component> rootComponents) {
        super("daltevex-dark-ocean", "Acme Ocean");

        setRootComponents(rootComponents);
        putValue(Action.SHORT_DESCRIPTION, "Acme Ocean Look and Feel");
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        // In applet mode the shared initialization is skipped, but every UIManager entry below is
        // still written.
        if (!isApplet()) {
            DaltevexLookAndFeel.initLookAndFeel(true, true);
        }

        try {
            OceanTheme theme;

            UIManager.put("ScrollBar.width", new Integer(13));

            Color shadowColor = new Color(66, 106, 178);

            UIManager.put("ScrollBar.thumb", shadowColor);
            // Color.brighter divides each channel by 0.7 and truncates, so (66, 106, 178) becomes
            // (94, 151, 254); darker multiplies by 0.7, giving (46, 74, 124).
            UIManager.put("ScrollBar.thumbHighlight", shadowColor.brighter());
            UIManager.put("ScrollBar.thumbShadow", shadowColor.darker());

            UIManager.put("Tree.textBackground", new Color(119, 158, 209));
            UIManager.put("Tree.foreground", new Color(0, 0, 0));
            UIManager.put("Tree.selectionForeground", new Color(255, 255, 255));
            UIManager.put("Tree.selectionBackground", new Color(194, 91, 91));

            UIManager.put("Table.background", new Color(119, 158, 209));
            UIManager.put("Table.foreground", new Color(0, 0, 0));
            UIManager.put("Table.selectionForeground", new Color(255, 255, 255));
            UIManager.put("Table.selectionBackground", new Color(194, 91, 91));
            UIManager.put("Table.gridColor", new Color(165, 183, 207));

            UIManager.put("TableHeader.background", new Color(0, 128, 178));
            UIManager.put("TableHeader.foreground", new Color(255, 255, 255));

            // The theme is built before the tabbed pane entries because those entries read their
            // colors from it; the assignment to an OceanTheme variable compiles only because this
            // theme is an OceanTheme subtype.
            theme = new DaltevexDarkOceanMetalTheme(); // still using ocean code

            UIManager.put("TabbedPane.contentBorderInsets", new Insets(0, 0, 0, 0));
            UIManager.put("TabbedPane.selected", theme.getControlHighlight());
            UIManager.put("TabbedPane.unselectedBackground", theme.getControl());

            UIManager.put("ToolBar.borderColor", new Color(135, 150, 172));
            UIManager.put("ToolBar.background", new Color(194, 205, 225));

            // The gradient runs vertically from (0,0) to (0,1), and PainterUIResource marks the
            // painter as a UI resource value.
            UIManager.put("JXTitledPanel.titlePainter", new PainterUIResource(new MattePainter(new GradientPaint(0F, 0F, new Color(106, 177, 205),  0F, 1F, new Color(65, 139, 177)))));

            // The theme must be current before the MetalLookAndFeel is installed, because Metal
            // builds its defaults from the current theme at installation; values put into
            // UIManager earlier take precedence over those defaults.
            MetalLookAndFeel.setCurrentTheme(theme);
            UIManager.setLookAndFeel(new MetalLookAndFeel());
            if (rootComponents != null) {
                //	noinspection Convert2streamapi
                for (Component rootComponent : rootComponents) {
                    // Components that already exist keep their old UI delegates until this walk
                    // replaces them.
                    SwingUtilities.updateComponentTreeUI(rootComponent);
                }
            }
        } catch (Exception ex) {
            System.out.println("Couldn't load Acme Ocean L&F " + ex);
            ex.printStackTrace();
        }
    }


    @Override
    public boolean exist() {
        return true;
    }
}
