/*
 * Tests that the look-and-feel menu lists the expected entries and applies the one clicked, and
 * that look-and-feel actions are found and performed by name. The look and feel and Metal theme in
 * use before any test are kept by keep and put back by putBack through restore, because the tests
 * change the process-wide UIManager state. Swing work runs inside invokeAndWait, so a failed
 * assertion on the event thread comes back to the test thread and fails the test.
 */
package com.daltevex.util.swing.plaf;

import com.daltevex.util.swing.plaf.action.LookAndFeelAction;
import com.daltevex.util.swing.plaf.action.NamedLookAndFeelAction;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class LookandFeelMenuTest {

    private static LookAndFeel lookAndFeel;
    private static MetalTheme theme;

    @BeforeAll
    static void keep() {
        lookAndFeel = UIManager.getLookAndFeel();
        theme = MetalLookAndFeel.getCurrentTheme();
    }

    @AfterAll
    static void putBack() throws Exception {
        restore(lookAndFeel, theme);
    }

    /**
     * Puts back a look and feel and theme, without the defaults the Daltevex themes put.
     */
    public static void restore(LookAndFeel lookAndFeel, MetalTheme theme) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // A null value removes the key from the defaults, so after the reset the look and
            // feel's own values show again.
            for (String key : new String[]{"ScrollBar.width", "ScrollBar.thumb", "ScrollBar.thumbHighlight", "ScrollBar.thumbShadow", "TabbedPane.contentBorderInsets"}) {
                UIManager.put(key, null);
            }
            // The theme is set before the look and feel so that Metal, when installed again, takes
            // its colours from the kept theme.
            MetalLookAndFeel.setCurrentTheme(theme);
            try {
                UIManager.setLookAndFeel(lookAndFeel);
            } catch (UnsupportedLookAndFeelException e) {
                // The lambda is a Runnable and cannot throw a checked exception, so it is rethrown
                // as an AssertionError, which invokeAndWait passes back to the caller.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    void menuListsTheThemesAndAppliesTheChosenOne() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            LookandFeelMenu menu = new LookandFeelMenu(frame, null);
            List<String> labels = new ArrayList<>();
            JMenuItem light = null;
            for (int i = 0; i < menu.getItemCount(); i++) {
                labels.add(menu.getItem(i).getText());
                if ("Acme Light".equals(menu.getItem(i).getText())) {
                    light = menu.getItem(i);
                }
            }
            // The message shows the full label list when an entry is missing.
            assertTrue(labels.containsAll(List.of("Acme Plain", "Acme Light", "Daltevex Dark", "Metal", "Nimbus")), labels.toString());
            // Metal must appear exactly once, not once per source of entries.
            assertEquals(1, labels.stream().filter("Metal"::equals).count());
            assertFalse(labels.contains("Metabolic Insight"));
            assertFalse(labels.contains("Synthetica"));

            // light is non-null here only because the assertion above already required "Acme
            // Light" in the labels.
            light.doClick();
            assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof DaltevexLightOceanMetalTheme);
            // The name recorded by the action is "daltevex-light", not the menu label.
            assertEquals("daltevex-light", LookAndFeelAction.getCurrentLookAndFeelName());
            frame.dispose();
        });
    }

    @Test
    void lookAndFeelIsFoundByName() throws Exception {
        assertSame(LookAndFeelAction.DALTEVEX, LookAndFeelAction.findLookAndFeelAction("daltevex", false));
        assertNull(LookAndFeelAction.findLookAndFeelAction("synthetica", false));
        assertNull(LookAndFeelAction.findLookAndFeelAction("unknown", false));
        SwingUtilities.invokeAndWait(() -> {
            new NamedLookAndFeelAction("daltevex").perform();
            assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof DaltevexMetalTheme);
            assertEquals("daltevex", LookAndFeelAction.getCurrentLookAndFeelName());
            // An unknown name changes nothing: the name stays "daltevex" from the previous call.
            new NamedLookAndFeelAction("unknown").perform();
            assertEquals("daltevex", LookAndFeelAction.getCurrentLookAndFeelName());
        });
    }
}
