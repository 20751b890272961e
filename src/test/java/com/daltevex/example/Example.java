/*
 * Builds the demo main window around an editable text area and returns it. start sets the look and
 * feel first. It then creates the resources, preferences and exit action that the frame is built
 * with. Only after that does it attach the text area and the File, look-and-feel, Language and
 * Help menus, whose actions share that text area, the resources or the properties. main schedules
 * start on the Swing event thread with the user's preferences file and exit-on-close.
 */
package com.daltevex.example;

import com.daltevex.application.ApplicationModel;
import com.daltevex.resources.Resource;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.help.JHelpAction;
import com.daltevex.util.swing.MXFrame;
import com.daltevex.util.swing.action.AboutAction;
import com.daltevex.util.swing.action.ExitAction;
import com.daltevex.util.swing.action.HelpAction;
import com.daltevex.util.swing.action.LanguageAction;
import com.daltevex.util.swing.action.PrintJComponentAction;
import com.daltevex.util.swing.animation.FadeAwayTimer;
import com.daltevex.util.swing.plaf.DaltevexLookAndFeel;
import com.daltevex.util.swing.plaf.LookandFeelMenu;
import com.daltevex.util.swing.plaf.action.NamedLookAndFeelAction;
import com.daltevex.util.swing.print.CopyAction;
import com.daltevex.util.swing.print.ExportComponentAction;

import java.io.File;
import java.util.Locale;

import javax.help.HelpSet;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The library's main window with its actions in the menus.
 */
public class Example {

    /**
     * Opens the main window; closing it saves the preferences to the given file and then exits
     * (EXIT_ON_CLOSE) or only disposes the window (DISPOSE_ON_CLOSE).
     */
    public static MXFrame start(File preferences, int closeOperation) throws Exception {
        // Runs before any component exists, so every component is created under this look and
        // feel.
        DaltevexLookAndFeel.initLookAndFeel(true, true);
        ApplicationModel application = new ApplicationModel("Example");
        ResourcesModel resources = new ResourcesModel(ResourcesModel.DEFAULT_PATH, ResourcesModel.DEFAULT_BUNDLE, Locale.getDefault(), preferences);
        PropertiesModel properties = resources.getPropertiesModel();
        ExitAction exitAction = new ExitAction(resources, properties);
        exitAction.setCloseOperation(closeOperation);

        final MXFrame frame = new MXFrame(application, resources, new Resource(), exitAction, true, false);
        // Reapplies the look and feel named by the "lookandfeel" preference; the cast expects that
        // value to be stored as a String.
        new NamedLookAndFeelAction((String) properties.getValue("lookandfeel"), frame).perform();
        new FadeAwayTimer(2000, 1000L, frame.getSplashPanel()).start();

        JTextArea document = new JTextArea("Edit me, then export, copy or print me.", 20, 60);
        // All three callbacks mark the frame as modified, so inserts, removals and attribute
        // changes all count as edits.
        document.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { frame.setModified(true); }
            public void removeUpdate(DocumentEvent e) { frame.setModified(true); }
            public void changedUpdate(DocumentEvent e) { frame.setModified(true); }
        });
        frame.getContentPane().add(new JScrollPane(document));
        frame.setFilename("document.txt");

        JMenu file = new JMenu("File");
        // Export, copy and print all act on the document text area itself.
        file.add(new ExportComponentAction("Export...", document, true));
        file.add(new CopyAction("Copy", document));
        file.add(new PrintJComponentAction(document, resources));
        file.addSeparator();
        file.add(exitAction);

        JMenu language = new JMenu("Language");
        language.add(new LanguageAction("en", "en", resources, properties));
        language.add(new LanguageAction("de", "de", resources, properties));

        // The broker is set statically before the JHelpAction below is created; the help set is
        // looked up relative to this class at help/example.hs.
        JHelpAction.setHelpBroker(new HelpSet(null, Example.class.getResource("help/example.hs")).createHelpBroker());
        HelpAction helpAction = new HelpAction(properties);
        // The menu's help action forwards to a JHelpAction built with the id "intro".
        helpAction.setActionListener(new JHelpAction("intro", "Help"));
        JMenu help = new JMenu("Help");
        help.add(helpAction);
        help.add(new AboutAction(resources, "Daltevex Swing components", application, frame.getRootPane()));

        JMenuBar menuBar = new JMenuBar();
        menuBar.add(file);
        menuBar.add(new LookandFeelMenu(frame, resources));
        menuBar.add(language);
        menuBar.add(help);
        frame.setJMenuBar(menuBar);
        // Validates after the menu bar is set, so the layout takes the menu bar into account.
        frame.validate();
        return frame;
    }

    public static void main(String[] args) {
        // invokeLater builds the window on the event dispatch thread; a failing start only prints
        // its stack trace.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    // The preferences are kept in a hidden file in the user's home directory.
                    start(new File(System.getProperty("user.home"), ".daltevex-example.properties"), ExitAction.EXIT_ON_CLOSE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
