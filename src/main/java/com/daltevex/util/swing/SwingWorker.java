package com.daltevex.util.swing;

import javax.swing.SwingUtilities;

/**
 * This class is a worker thread which performs time-consuming operations
 * outside of the event dispatching thread.
 * <p/>
 * Subclass SwingWorker and implement construct(); finished() is then called
 * on the event dispatching thread once construct() has returned.
 * Call start() on an instance of SwingWorker to start the worker thread,
 * get() to wait for its value and interrupt() to abort it.
 */
public abstract class SwingWorker {
    /**
     * Written by the worker thread and read by callers of get(), so it is accessed only through
     * the synchronized getter and setter.
     */
    private Object value;  // see getValue(), setValue()
    /**
     * Holds the worker thread until construct() has ended or interrupt() is called; a null thread
     * means there is nothing left to wait for.
     */
    private ThreadVar threadVar;

    /**
     * Class to maintain reference to current worker thread
     * under separate synchronization control.
     */
    private static class ThreadVar {
        private Thread thread;

        ThreadVar(Thread t) {
            thread = t;
        }

        synchronized Thread getThread() {
            return thread;
        }

        synchronized void clear() {
            thread = null;
        }
    }

    /**
     * Get the value produced by the worker thread, or null if it
     * hasn't been constructed yet.
     */
    protected synchronized Object getValue() {
        return value;
    }

    /**
     * Set the value produced by worker thread
     */
    private synchronized void setValue(Object x) {
        value = x;
    }

    /**
     * Compute the value to be returned by the <code>get</code> method.
     */
    public abstract Object construct();

    /**
     * Called on the event dispatching thread (not on the worker thread)
     * after the <code>construct</code> method has returned.
     */
    public void finished() {
    }

    /**
     * Interrupts the worker thread.  Call this method
     * to force the worker to abort what it's doing.
     */
    public void interrupt() {
        Thread t = threadVar.getThread();
        if (t != null) {
            t.interrupt();
        }
        // Once cleared, get() returns the current value at once, which is null if construct() had
        // not finished.
        threadVar.clear();
    }

    /**
     * Return the value created by the <code>construct</code> method.
     * Returns null if interrupted.
     */
    public Object get() {
        // The thread is read again after each join, so get() returns only after the thread
        // reference has been cleared.
        while (true) {
            Thread t = threadVar.getThread();
            if (t == null) {
                return getValue();
            }
            try {
                t.join();
            } catch (InterruptedException e) {
                // Restores the caller's interrupt flag so code further up can still see the
                // interruption.
                Thread.currentThread().interrupt(); // propagate
                return null;
            }
        }
    }


    /**
     * Create a thread that will call the <code>construct</code> method
     * and then exit.
     */
    public SwingWorker() {
        final Runnable finisher = new Runnable() {
            public void run() {
                finished();
            }
        };

        Runnable doConstruct = new Runnable() {
            public void run() {
                // If construct() throws, the value is never set and finished() is never scheduled,
                // but the finally block still clears the thread so get() cannot block forever.
                try {
                    setValue(construct());
                } finally {
                    threadVar.clear();
                }

                // Runs after the value is stored and the thread is cleared, so calling get() from
                // finished() returns without blocking.
                SwingUtilities.invokeLater(finisher);
            }
        };

        // The thread is only created here; it does not run until start() is called.
        Thread t = new Thread(doConstruct);
        threadVar = new ThreadVar(t);
    } // end of constructor

    /**
     * Start the worker thread.
     */
    public void start() {
        // After completion or interrupt() the thread is null, so start() then does nothing.
        Thread t = threadVar.getThread();
        if (t != null) {
            t.start();
        }
    }

    /**
     * Start the worker thread with a different priority.
     */
    public void start(int priority) {
        Thread t = threadVar.getThread();
        if (t != null) {
            t.setPriority(priority);
            t.start();
        }
    }

} // end of SwingWorker class
