/*
 * Applies a Synthetica-based look and feel named by a fixed class name, and checks its
 * availability with a class lookup that does not initialize the class. actionPerformed turns off
 * Synthetica's remembered file chooser preferences, installs the look and feel through
 * SyntheticaLookAndFeel and refreshes each stored root component. Frames of type MXFrame are
 * hidden and shown again after their refresh.
 */
package com.daltevex.util.swing.plaf.action;

import com.daltevex.util.swing.MXFrame;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class MetabolicInsightLookAndFeelAction extends LookAndFeelAction {

    private static final String CLASSNAME = "com.daltevex.metabolicinsight.synthetica.SyntheticaMetabolicInsightLookAndFeel";

    private final LookAndFeelAction delegate;
    private final boolean lookAndFeelDecorated;

    public MetabolicInsightLookAndFeelAction(LookAndFeelAction delegate) {
        super("metabolicinsight", "Metabolic Insight");

        this.delegate = delegate;
        this.lookAndFeelDecorated = false;
    }

    /**
     * True when its look and feel class, and Synthetica below it, can be loaded.
     */
    @Override
    public boolean exist() {
        try {
            // Passing false skips the class's static initialization, and the context class loader
            // is searched instead of this class's own loader.
            Class.forName(CLASSNAME, false, Thread.currentThread().getContextClassLoader());
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        } catch (LinkageError error) {
            return false;
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        if (lookAndFeelDecorated) {
            JFrame.setDefaultLookAndFeelDecorated(true);
            JDialog.setDefaultLookAndFeelDecorated(true);
        }

        // Written before installation so the entry is in place when the look and feel is set up.
        UIManager.put("Synthetica.extendedFileChooser.rememberPreferences", Boolean.FALSE);

        try {
            SyntheticaLookAndFeel.setLookAndFeel(CLASSNAME, true, true);
            if (rootComponents != null) {
                for (Component rootComponent : rootComponents) {
                    SwingUtilities.updateComponentTreeUI(rootComponent);

                    if (rootComponent instanceof MXFrame) {
                        MXFrame frame = (MXFrame) rootComponent;
                        frame.setVisible(false);
                        frame.setVisible(true);
                    }
                }
            }
        } catch (Exception ex) {
            // On failure the message is printed, no component is refreshed, and the UIManager
            // entry written above stays.
            System.out.println("Couldn't load Metabolic Insight L&F " + ex);
        }
    }
}
