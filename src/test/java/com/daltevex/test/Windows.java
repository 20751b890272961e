package com.daltevex.test;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

/**
 * Test helper: finds the components of the windows on screen.
 */
public final class Windows {

    public static <T extends Component> T await(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            AtomicReference<T> found = new AtomicReference<T>();
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    if (window.isShowing() && !find(window, type).isEmpty()) found.set(find(window, type).get(0));
                }
            });
            if (found.get() != null) return found.get();
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    public static <T extends Component> List<T> find(Component component, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(component)) found.add(type.cast(component));
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) found.addAll(find(child, type));
        }
        return found;
    }

}
