/*
 * Merges repaint requests for one component on its own thread, so the component is repainted only
 * after a full delay has passed with no further request. scheduleRepaint either wakes the idle
 * thread or, if a delay is already running, makes it wait another full delay. busyLock_ guards the
 * idle or released state and timerLock_ guards the delay state. The thread must be started before
 * any repaint can happen.
 */
package com.daltevex.util.awt;

import com.daltevex.util.logging.Logging;

import java.awt.Component;

/**
 * Delay component repaint.
 */
public class RepaintScheduler extends Thread {

    public RepaintScheduler(Component component, int delay) {
        component_ = component;
        delay_ = delay;

        // The thread starts locked, so it sits idle in acquire until the first scheduleRepaint
        // releases it.
        locked_ = true;
        waiting_ = false;
        repaintRequested_ = false;
        paused_ = false;
        pauseLock_ = new Object();
        busyLock_ = new Object();
        timerLock_ = new Object();
    }

    public void run() {
        if (Thread.currentThread() == this) {
            // Each cycle waits to be released, waits out the delay, passes the pause check and
            // repaints; an exception is logged and the loop goes on.
            while (true) {
                acquire();
                waitForDelay();
                try {
                    synchronized (pauseLock_) {
                        while (paused_) {
                            pauseLock_.wait();
                        }
                    }
                    repaintComponent();
                } catch (Exception e) {
                    Logging.getInstance().process(e);
                }
            }
        }
    }

    public void scheduleRepaint() {
        // While the delay is running a new request restarts the wait; otherwise the idle thread is
        // released. The flag is read under the timer lock, so the delay cannot end in between.
        synchronized (timerLock_) {
            if (waiting_) {
                signalRepaint();
            } else {
                release();
            }
        }
    }

    //////////
    // Data //
    //////////

    private final Component component_;
    private final int delay_;

    private boolean locked_;
    private boolean waiting_;
    private boolean repaintRequested_;
    private boolean paused_;

    private Object pauseLock_;
    private Object busyLock_;
    private Object timerLock_;

    /////////////
    // Helpers //
    /////////////

    private void waitForDelay() {
        try {
            synchronized (timerLock_) {
                waiting_ = true;
                // With delay 100 and requests at 0, 50 and 120 ms, the waits end at 50 and 120 by
                // notify and at 220 by timeout, so a single repaint follows at about 220 ms.
                while (waiting_) {
                    timerLock_.wait(delay_);
                    // Stop waiting if no new request came in during the delay
                    if (!repaintRequested_) {
                        synchronized (pauseLock_) {
                            paused_ = false;
                            pauseLock_.notifyAll();
                            waiting_ = false;
                        }
                    } else repaintRequested_ = false;// doAnother cycle
                }
            }
        } catch (Exception e) {
            Logging.getInstance().process(e);
        }
    }

    private void signalRepaint() {
        synchronized (timerLock_) {
            repaintRequested_ = true;
            timerLock_.notify();
        }
    }

    private void acquire() {
        synchronized (busyLock_) {
            while (locked_) {
                try {
                    busyLock_.wait();
                } catch (Exception e) {
                }
            }
            // Locking again on the way out means that several releases made while the thread was
            // busy allow only one more cycle, not one each.
            locked_ = true;
        }
    }

    private void release() {
        synchronized (busyLock_) {
            // A request that arrives after a delay ended but before the next acquire clears the
            // flag here, so the next cycle starts at once and the request is not lost.
            locked_ = false;
            busyLock_.notifyAll();
        }
    }

    private void repaintComponent() {
        component_.repaint();
    }

}
