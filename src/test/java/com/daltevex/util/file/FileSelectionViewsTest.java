/*
 * Shows load, save and multiple-file selection views with their controllers in one frame, drives
 * their file choosers on the event thread, and checks what reaches the selection models. Load
 * keeps only existing files, save also takes a missing file, both refuse a directory, and the
 * multiple view drops files that do not exist.
 */
package com.daltevex.util.file;

import com.daltevex.test.Windows;

import java.awt.GridLayout;
import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FileSelectionViewsTest {

    @TempDir
    File dir;

    /**
     * Shared by the anonymous model below and the assertions; setFiles replaces it.
     */
    private File[] files;

    @Test
    void choosingFilesFillsTheModels() throws Exception {
        final File a = new File(dir, "a.txt");
        final File b = new File(dir, "b.txt");
        final File missing = new File(dir, "missing.txt");
        assertTrue(a.createNewFile() && b.createNewFile());
        final SimpleSingleFileSelectionModel loadModel = new SimpleSingleFileSelectionModel();
        final SimpleSingleFileSelectionModel saveModel = new SimpleSingleFileSelectionModel();
        final AtomicInteger told = new AtomicInteger();
        loadModel.addSelectionListener(e -> told.incrementAndGet());
        files = new File[] {a};
        // A minimal model with no filter, so the list of files is the only state.
        final FileSelectionModel multiModel = new FileSelectionModel() {
            public File[] getFiles() {
                return files;
            }

            public FileFilter getFileFilter() {
                return null;
            }

            public void setFiles(FileFilter fileFilter, File[] theFiles) {
                files = theFiles;
            }
        };
        final JFrame frame = new JFrame();
        try {
            // Swing components are built and shown on the event thread.
            SwingUtilities.invokeAndWait(() -> {
                SingleFileSelectionView load = new SingleFileSelectionView(loadModel);
                new LoadFileSelectionController(loadModel, load);
                SingleFileSelectionView save = new SingleFileSelectionView(saveModel);
                new SaveFileSelectionController(saveModel, save);
                MultipleFileSelectionView multi = new MultipleFileSelectionView(multiModel);
                new LoadFileSelectionController(multiModel, multi);
                // The multiple view's chooser starts out with the files the model already holds.
                assertArrayEquals(new File[] {a}, multi.getFileChooser().getSelectedFiles());
                frame.getContentPane().setLayout(new GridLayout(1, 3));
                frame.add(load);
                frame.add(save);
                frame.add(multi);
                frame.pack();
                frame.setVisible(true);
            });
            // Blocks until a chooser is on screen, so the frame is up before the choosers are
            // driven.
            Windows.await(JFileChooser.class, null);
            SwingUtilities.invokeAndWait(() -> {
                JFileChooser load = ((FileSelectionView) frame.getContentPane().getComponent(0)).getFileChooser();
                JFileChooser save = ((FileSelectionView) frame.getContentPane().getComponent(1)).getFileChooser();
                JFileChooser multi = ((FileSelectionView) frame.getContentPane().getComponent(2)).getFileChooser();
                assertTrue(load.isShowing() && save.isShowing() && multi.isShowing());

                load.setSelectedFile(a);
                assertEquals(a, loadModel.getFile());
                // The load model notified its listener at least once.
                assertTrue(told.get() > 0);
                // A file that does not exist clears the load model.
                load.setSelectedFile(missing);
                assertNull(loadModel.getFile());
                load.setSelectedFile(dir);
                assertNull(loadModel.getFile());

                // Saving may name a new file, so the missing one is accepted here.
                save.setSelectedFile(missing);
                assertEquals(missing, saveModel.getFile());
                save.setSelectedFile(dir);
                assertNull(saveModel.getFile());

                multi.setSelectedFiles(new File[] {a, missing, b});
                // The missing file is dropped and a and b keep their order.
                assertArrayEquals(new File[] {a, b}, files);
            });
        } finally {
            // Disposed on the event thread even when an assertion fails.
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
