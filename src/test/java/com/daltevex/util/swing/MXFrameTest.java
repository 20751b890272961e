/*
 * Tests the application frames. The first test starts the example application twice against one
 * preferences file in a temporary directory. On the first run it checks the title with its
 * modified marker, the icon, the splash layer and the waiting state, then picks a look and feel,
 * moves the window and closes it, which writes the file; the second run must restore the bounds
 * and the look and feel. The second test feeds oversized saved geometry to an MFrame and expects
 * it clamped to the union of all screens.
 */
package com.daltevex.util.swing;

import com.daltevex.application.ApplicationModel;
import com.daltevex.example.Example;
import com.daltevex.resources.Resource;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.swing.action.ExitAction;
import com.daltevex.util.swing.plaf.LookandFeelMenuTest;
import com.daltevex.util.swing.plaf.action.LookAndFeelAction;
import com.daltevex.util.swing.waitwithstyle.PerformanceInfiniteProgressPanel;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Locale;

import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.daltevex.test.Windows.onEdt;
import static org.junit.jupiter.api.Assertions.*;

class MXFrameTest {

    @TempDir
    File dir;

    @Test
    void exampleWindowSavesOnCloseAndSecondStartRestoresGeometryAndLookAndFeel() throws Exception {
        File preferences = new File(dir, "example.properties");
        // Saved because the look and feel and the Metal theme are global, and they are restored at
        // the end.
        LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
        MetalTheme theme = MetalLookAndFeel.getCurrentTheme();
        onEdt(() -> {
            MXFrame frame = Example.start(preferences, ExitAction.DISPOSE_ON_CLOSE);
            assertEquals("Example - document.txt", frame.getTitle());
            // A modified document adds an asterisk to the title.
            frame.setModified(true);
            assertEquals("Example - document.txt*", frame.getTitle());
            assertNotNull(frame.getIconImage());
            assertEquals(JLayeredPane.POPUP_LAYER, JLayeredPane.getLayer(frame.getSplashPanel().getComponent()));

            // Waiting shows the progress glass pane, disables the content pane and makes it ignore
            // repaints; turning waiting off must undo all three.
            frame.setWaiting(true);
            assertTrue(frame.getGlassPane() instanceof PerformanceInfiniteProgressPanel);
            assertTrue(frame.getGlassPane().isVisible());
            assertFalse(frame.getContentPane().isEnabled());
            assertTrue(frame.getContentPane().getIgnoreRepaint());
            frame.setWaiting(false);
            // Once waiting ends, the glass pane may be hidden or replaced, so only a visible
            // progress pane is ruled out.
            assertFalse(frame.getGlassPane().isVisible() && frame.getGlassPane() instanceof PerformanceInfiniteProgressPanel);
            assertTrue(frame.getContentPane().isEnabled());
            assertFalse(frame.getContentPane().getIgnoreRepaint());

            // Choosing this entry from menu 1 sets the look and feel that the second start must
            // bring back under the name daltevex-light.
            menuItem(frame.getJMenuBar().getMenu(1), "Acme Light").doClick();
            frame.setBounds(40, 30, 500, 400);
            // A WINDOW_CLOSING event runs the frame's close handling, which here disposes the
            // frame and writes the preferences file.
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            assertFalse(frame.isDisplayable());
            return null;
        });
        assertTrue(preferences.isFile());

        onEdt(() -> {
            // Switching to plain Metal first shows that the restored look and feel comes from the
            // file and not from the earlier run.
            UIManager.setLookAndFeel(new MetalLookAndFeel());
            MXFrame frame = Example.start(preferences, ExitAction.DISPOSE_ON_CLOSE);
            assertEquals(new Rectangle(40, 30, 500, 400), frame.getBounds());
            assertEquals("daltevex-light", LookAndFeelAction.getCurrentLookAndFeelName());
            frame.dispose();
            return null;
        });
        LookandFeelMenuTest.restore(lookAndFeel, theme);
    }

    @Test
    void savedGeometryIsClampedToTheScreens() throws Exception {
        ResourcesModel resources = new ResourcesModel(ResourcesModel.DEFAULT_PATH, ResourcesModel.DEFAULT_BUNDLE, Locale.ENGLISH, null);
        PropertiesModel properties = resources.getPropertiesModel();
        // These oversized values must be clamped so the frame exactly covers the union of screen
        // bounds computed below.
        properties.setValue("mainFrame.x", 9000);
        properties.setValue("mainFrame.y", 9000);
        properties.setValue("mainFrame.width", 20000);
        properties.setValue("mainFrame.height", 20000);
        Rectangle screens = new Rectangle();
        for (GraphicsDevice device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
            screens = screens.union(device.getDefaultConfiguration().getBounds());
        }
        Rectangle expected = screens;
        onEdt(() -> {
            MFrame frame = new MFrame(new ApplicationModel("Clamp"), resources, new Resource(), new ExitAction(), false, false);
            assertEquals(expected, frame.getBounds());
            assertEquals("Clamp", frame.getTitle());
            frame.setWaiting(true);
            assertTrue(frame.getContentPane().getIgnoreRepaint());
            frame.setWaiting(false);
            assertFalse(frame.getContentPane().getIgnoreRepaint());
            frame.dispose();
            return null;
        });
    }

    /**
     * Returns the first item with the given text, skipping the null entries that getItem gives for
     * separators, and fails the test when no item matches.
     */
    static JMenuItem menuItem(JMenu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError(text + " not in " + menu.getText());
    }
}
