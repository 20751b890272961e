/*
 * A thread that replays one stored mouse event to a listener: after the initial delay it calls
 * mousePressed once, then again after each interval until doStop is called. The waiting and the
 * calls run on this thread, not on the event dispatch thread. Stopping works through a flag that
 * doStop sets; it is checked before each call and before each further wait.
 */
package com.daltevex.util.awt;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Simple timer that creates mouse pressed events at a given interval.
 *
 */
public class AutomouseTimer extends Thread {

    public AutomouseTimer(Component component, java.awt.Rectangle bounds, MouseListener listener, MouseEvent mouseEvent, int theInitialDelay, int theInterval) {
        this.component = component;
        this.bounds = bounds;
        this.listener = listener;
        event = mouseEvent;
        initialDelay = theInitialDelay;
        interval = theInterval;

        stopped = false;
    }

    /**
     * Never invoke, or override this
     * {@link Runnable#run()} method, unless you
     * know what you're doing.
     *
     * (Implements the {@link Runnable} interface.)
     */
    public void run() {
        // The body runs only when this object is started as its own thread; calling run directly
        // from another thread does nothing.
        if (Thread.currentThread() == this) {
            try {
                sleep(initialDelay);
                postMouseEvent();
            } catch (InterruptedException e) {
            }
            // An interrupt during either sleep skips that one call and the loop goes on, so
            // interrupting does not end the thread; only doStop does.
            while (!stopped) {
                try {
                    sleep(interval);
                    postMouseEvent();
                } catch (InterruptedException e) {
                }
            }
        }
    }

    public void postMouseEvent() {
        // A call that was already sleeping when doStop ran comes back here and is dropped, so no
        // event is delivered once the flag is seen.
        if (!stopped) {
            listener.mousePressed(event);
        }
    }

    public void doStop() {
        stopped = true;
    }

    ///////////
    // Data. //
    ///////////

    private final Component component;
    private final java.awt.Rectangle bounds;
    private final MouseListener listener;
    private final MouseEvent event;
    private final int initialDelay;
    private final int interval;

    private boolean stopped;
}
