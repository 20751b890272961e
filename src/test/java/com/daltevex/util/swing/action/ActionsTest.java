/*
 * Tests the Swing action classes against one English resources model and its properties model.
 * Labels come from resource keys and follow both a language switch and edits to the properties. A
 * combined action runs the actions added to it, and the reload and edit actions work on the
 * properties model. A toggle action keeps a checkbox and a menu item in step while changing
 * rendering hints. The about action shows a panel on the popup layer that fades out and removes
 * itself when clicked.
 */
package com.daltevex.util.swing.action;

import com.daltevex.application.ApplicationModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.test.Windows;
import com.daltevex.util.java2d.AntialiasingToggleAction;
import com.daltevex.util.java2d.SimpleRenderingHintsModel;
import com.daltevex.util.swing.checkbox.ToggleJCheckBox;
import com.daltevex.util.swing.menu.ToggleJCheckBoxMenuItem;
import com.daltevex.util.swing.window.AboutPanel;

import java.awt.Component;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ActionsTest {

    /**
     * JUnit creates a fresh instance for each test, so each test gets new models.
     */
    private final ResourcesModel resources = new ResourcesModel(ResourcesModel.DEFAULT_PATH, ResourcesModel.DEFAULT_BUNDLE, Locale.ENGLISH, null);
    private final PropertiesModel properties = resources.getPropertiesModel();

    @Test
    void labelsFollowTheLanguageAndTheProperties() {
        ExitAction exit = new ExitAction(resources, properties);
        // With the true flag the label gets "...", as the Open... assertion shows.
        AbstractMAction open = new AbstractMAction("Open", "action.open.label", true, resources) {
            public void actionPerformed(ActionEvent e) {
            }
        };
        // NoAction shows Unknown until action.none.label is set in the properties.
        NoAction none = new NoAction("action.none.label", properties);
        CombinedAction combined = new CombinedAction("action.help.label", properties);
        AtomicInteger runs = new AtomicInteger();
        combined.addAction(new DummyAction());
        // Only the wrapped action counts, so runs equal to 1 later shows that running the combined
        // action ran it exactly once.
        combined.addAction(new RenamedAction(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                runs.incrementAndGet();
            }
        }, "count"));
        assertEquals("Exit", exit.getValue(Action.NAME));
        assertEquals("Open...", open.getValue(Action.NAME));
        assertEquals("Unknown", none.getValue(Action.NAME));

        // Switching to German relabels actions that already exist; a value set in the properties
        // afterwards overrides the translated label and keeps the "..." suffix.
        new LanguageAction("de", "de", resources, properties).actionPerformed(null);
        assertEquals(Locale.GERMAN.getLanguage(), resources.getLocale().getLanguage());
        assertEquals("Beenden", exit.getValue(Action.NAME));
        assertEquals("Hilfe", combined.getValue(Action.NAME));
        properties.setValue("action.none.label", "Nichts");
        properties.setValue("action.open.label", "\u00d6ffnen");
        assertEquals("Nichts", none.getValue(Action.NAME));
        assertEquals("\u00d6ffnen...", open.getValue(Action.NAME));

        combined.actionPerformed(null);
        assertEquals(1, runs.get());

        ReloadPropertiesAction reload = new ReloadPropertiesAction();
        // The reload action stays disabled until it has a properties model.
        assertFalse(reload.isEnabled());
        reload.setPropertiesModel(properties);
        AtomicInteger changes = new AtomicInteger();
        properties.addPropertiesListener(e -> changes.incrementAndGet());
        // One reload notifies the properties listeners exactly once.
        reload.actionPerformed(null);
        assertEquals(1, changes.get());
    }

    @Test
    void editPropertiesStoresAnEditInTheModelAndTheLabelFollows() throws Exception {
        EditPropertiesAction edit = new EditPropertiesAction();
        edit.setPropertiesModel(properties);
        JButton help = Windows.onEdt(() -> new JButton(new AbstractMAction("Help", "action.help.label", false, resources) {
            public void actionPerformed(ActionEvent e) {
            }
        }));
        // Edit opens a modal dialog, so it is started with invokeLater and its table is looked up
        // from this thread once it shows.
        SwingUtilities.invokeLater(() -> edit.actionPerformed(null));
        JTable table = Windows.await(JTable.class, null);
        Windows.onEdt(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                // Column 0 holds the keys and column 1 the values; the edited text is expected in
                // the model once OK answers the dialog.
                if (table.getValueAt(row, 0).equals("action.help.label")) {
                    table.editCellAt(row, 1);
                    ((JTextField) table.getEditorComponent()).setText("Support");
                }
            }
            return null;
        });
        Windows.answer(JOptionPane.OK_OPTION);
        assertEquals("Support", Windows.onEdt(() -> properties.getValue("action.help.label")));
        // A button built earlier from the same key shows the new value, so the edit reached
        // existing actions.
        assertEquals("Support", Windows.onEdt(help::getText));
    }

    @Test
    void toggleActionDrivesCheckBoxAndMenuItem() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SimpleRenderingHintsModel hints = new SimpleRenderingHintsModel();
            AntialiasingToggleAction toggle = new AntialiasingToggleAction(hints, properties);
            // Both components share the toggle action, so a click on either one updates the other.
            ToggleJCheckBox box = new ToggleJCheckBox(toggle);
            ToggleJCheckBoxMenuItem item = new ToggleJCheckBoxMenuItem(toggle);
            assertEquals("Antialiasing", box.getText());
            assertFalse(box.isSelected());
            box.doClick();
            assertTrue(toggle.isSelected());
            assertTrue(item.isSelected());
            assertEquals(RenderingHints.VALUE_ANTIALIAS_ON, hints.getRenderingHints().get(RenderingHints.KEY_ANTIALIASING));
            // One toggle drives both antialiasing hints: on sets shape antialiasing on, and off
            // sets text antialiasing off.
            item.doClick();
            assertFalse(box.isSelected());
            assertEquals(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF, hints.getRenderingHints().get(RenderingHints.KEY_TEXT_ANTIALIASING));
        });
    }

    @Test
    void aboutBoxFadesAwayOnClick() throws Exception {
        JFrame frame = new JFrame();
        AboutPanel[] panel = new AboutPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            frame.setSize(400, 300);
            frame.setVisible(true);
            AboutAction about = new AboutAction(resources, "Components", new ApplicationModel("App"), frame.getRootPane());
            assertEquals("About App...", about.getValue(Action.NAME));
            about.actionPerformed(null);
            // Keeps the last component on the popup layer and treats it as the about panel.
            for (Component component : frame.getLayeredPane().getComponentsInLayer(JLayeredPane.POPUP_LAYER)) {
                panel[0] = (AboutPanel) component;
            }
            assertTrue(panel[0].isShowing());
            // A click at (5,5) starts the fade, after which the panel removes itself without
            // blocking this thread.
            panel[0].dispatchEvent(new MouseEvent(panel[0], MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        });
        // Polls every 50 ms for up to five seconds until the panel leaves its parent, and then
        // expects its alpha to be nearly zero.
        long end = System.currentTimeMillis() + 5000;
        while (panel[0].getParent() != null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertNull(panel[0].getParent());
        assertTrue(panel[0].getAlpha() < 0.1f);
        SwingUtilities.invokeAndWait(frame::dispose);
    }
}
