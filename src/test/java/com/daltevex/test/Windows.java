package com.daltevex.test;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Test helper: finds the components of the windows on screen and drives modal dialogs from the
 * test thread.
 */
public final class Windows {

    /** Runs the task on the event thread and hands back its result or its exception. */
    public static <T> T onEdt(Callable<T> task) throws Exception {
        // The task runs on the event thread, so its result and its failure come back through these
        // references.
        final AtomicReference<T> result = new AtomicReference<T>();
        final AtomicReference<Exception> failure = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /** Waits until a showing window holds a component of the type, optionally with the text. */
    public static <T extends Component> T await(Class<T> type, String text) throws InterruptedException {
        // This polls 300 times, 50 ms apart, about 15 s in all, before failing.
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                // Hidden windows are skipped, so windows left over from earlier tests don't match.
                final T found = w.isShowing() ? find(w, type, text) : null;
                if (found != null) return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + text + " shown");
    }

    public static <T extends Component> T find(Component c, Class<T> type, String text) {
        // A non-null text is compared with the AbstractButton text, so pass text only for button
        // types. With null, the first match depth first wins, the component itself included.
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) return type.cast(c);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                final T found = find(child, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the button later, so a modal dialog it opens does not block the test. */
    public static void click(String text) throws InterruptedException {
        final AbstractButton button = await(AbstractButton.class, text);
        // With invokeLater the test thread doesn't wait for doClick, which would not return while
        // a modal dialog it opens is up.
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Waits for a chooser, selects the file and approves it; returns the chooser. */
    public static JFileChooser choose(File file) throws Exception {
        // With a null text, the first chooser in any showing window is taken.
        final JFileChooser chooser = await(JFileChooser.class, null);
        onEdt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
        return chooser;
    }

    /** Waits for an option pane, answers it and returns its message. */
    public static Object answer(int option) throws Exception {
        final JOptionPane pane = await(JOptionPane.class, null);
        return onEdt(() -> {
            // Setting the value makes the pane's dialog close with that option.
            pane.setValue(option);
            return pane.getMessage();
        });
    }

    public static void awaitClosed(Window window) throws InterruptedException {
        // This waits for the same 15 s as await, then fails if the window still shows.
        for (int i = 0; i < 300 && window.isShowing(); i++) Thread.sleep(50);
        assertTrue(!window.isShowing(), "still showing");
    }

    /** All components of the type below the component, in the order they were added. */
    public static <T extends Component> List<T> find(Component component, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(component)) found.add(type.cast(component));
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) found.addAll(find(child, type));
        }
        return found;
    }

}
