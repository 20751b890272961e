/*
 * Shows a progress dialog of 200 steps and runs a worker that queues 50 one-step increments onto
 * the event thread. It then checks the worker's result, that finished runs on the event thread,
 * the progress fraction, and that a cancel click is recorded. The dialog sits in a one-element
 * array so the lambdas and the worker can share it.
 */
package com.daltevex.util.swing.dialog;

import com.daltevex.util.swing.SwingWorker;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ProgressDialogTest {

    @Test
    void workerReportsProgressAndCancelIsSeen() throws Exception {
        ProgressDialog[] dialog = new ProgressDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new ProgressDialog(null, true);
            dialog[0].setNumberOfSteps(200);
            dialog[0].showDialog();
        });
        CountDownLatch finished = new CountDownLatch(1);
        boolean[] finishedOnEdt = new boolean[1];
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                for (int i = 0; i < 50; i++) {
                    SwingUtilities.invokeLater(() -> dialog[0].increment(1));
                }
                return "done";
            }

            public void finished() {
                finishedOnEdt[0] = SwingUtilities.isEventDispatchThread();
                finished.countDown();
            }
        };
        worker.start();
        assertEquals("done", worker.get());
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertTrue(finishedOnEdt[0]);
        SwingUtilities.invokeAndWait(() -> {
            // This invokeAndWait is queued after all 50 invokeLater increments, so they have all
            // run by now: 50 of 200 steps is 0.25.
            assertEquals(0.25, dialog[0].m_progress.getPercentComplete(), 1e-9);
            // setPercentComplete takes a percentage, so 50 reads back as the fraction 0.5.
            dialog[0].setPercentComplete(50);
            assertEquals(0.5, dialog[0].m_progress.getPercentComplete(), 1e-9);
            assertFalse(dialog[0].wasCancelRequested());
            // Clicking the dialog's cancel button is what sets wasCancelRequested.
            dialog[0].m_cancelButton.doClick();
            assertTrue(dialog[0].wasCancelRequested());
            dialog[0].hideDialog();
            dialog[0].dispose();
        });
    }
}
