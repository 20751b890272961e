/*
 * Drives the wizard classes in a real JFrame: a SimpleWizard with a load and a save file-selection
 * task, checking the frame title per page, whether Next is enabled, and the file and filter each
 * task keeps after its chooser closes, then a TabWizardView moving between its tabs. The helpers
 * click Select... with invokeLater because the chooser is modal, find it with Windows.await, act
 * on it inside invokeAndWait, then run an empty invokeAndWait to wait until the events queued by
 * closing it have run. Each test makes its frame in createTasks and dispose closes it afterwards.
 */
package com.daltevex.util.wizard;

import com.daltevex.test.Windows;
import com.daltevex.util.file.filter.PngFileFilter;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WizardTest {

    @TempDir
    File dir;

    /**
     * Set by createTasks, which each test calls on the event thread before dispose uses it.
     */
    private JFrame frame;
    private DialogLoadFileSelectionTaskModel load;
    private DialogSaveFileSelectionTaskModel save;

    @AfterEach
    void dispose() throws Exception {
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    private void createTasks(PngFileFilter png) {
        frame = new JFrame();
        load = new DialogLoadFileSelectionTaskModel(frame);
        load.setTitle("Load");
        // The same filter is both offered and the default, so the chooser opens with it selected.
        load.addFileFilter(png);
        load.setDefaultFileFilter(png);
        save = new DialogSaveFileSelectionTaskModel(frame);
        save.setTitle("Save");
        save.addFileFilter(png);
        save.setDefaultFileFilter(png);
    }

    /** Clicks the task's Select... button and approves the file in the chooser it opens; null is All Files. */
    private static void choose(TaskModel task, File file, FileFilter filter) throws Exception {
        // The first button found in the task's component is taken as its Select... button; the
        // assertion checks that.
        JButton select = Windows.find(task.getComponent(), JButton.class).get(0);
        assertEquals("Select...", select.getText());
        SwingUtilities.invokeLater(select::doClick);
        JFileChooser chooser = Windows.await(JFileChooser.class, null);
        SwingUtilities.invokeAndWait(() -> {
            // A null filter means the chooser's All Files filter.
            chooser.setFileFilter(filter != null ? filter : chooser.getAcceptAllFileFilter());
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Clicks the task's Select... button, selects the file in the chooser as a click would, and cancels. */
    private static void selectAndCancel(TaskModel task, File file) throws Exception {
        SwingUtilities.invokeLater(Windows.find(task.getComponent(), JButton.class).get(0)::doClick);
        JFileChooser chooser = Windows.await(JFileChooser.class, null);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            chooser.cancelSelection();
        });
        SwingUtilities.invokeAndWait(() -> { });
    }

    private void awaitTitle(String title) throws Exception {
        // Polls about 5 seconds for the title, then waits for the event thread so the assertion
        // sees its latest value.
        for (int i = 0; i < 100 && !title.equals(frame.getTitle()); i++) Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(title, frame.getTitle());
    }

    @Test
    void simpleWizardMovesFromALoadPageToASavePage() throws Exception {
        final PngFileFilter png = new PngFileFilter();
        final File image = new File(dir, "in.png");
        assertTrue(image.createNewFile());
        SwingUtilities.invokeAndWait(() -> {
            createTasks(png);
            SimpleWizard wizard = new SimpleWizard(frame, "Wizard");
            new SimpleWizardModel(wizard, load, save);
            frame.setContentPane(wizard);
            frame.setSize(700, 400);
            frame.setVisible(true);
        });
        awaitTitle("Wizard - Load");
        // Button 1 is the page's Next button, as the checks below use it.
        final JButton next = load.getButton(1);
        assertTrue(next.isShowing());
        assertFalse(next.isEnabled());
        // A file that does not exist leaves Next disabled.
        choose(load, new File(dir, "missing.png"), png);
        assertFalse(next.isEnabled());
        choose(load, image, png);
        assertTrue(next.isEnabled());
        assertEquals(image, load.getFile());
        assertSame(png, load.getFileFilter());

        SwingUtilities.invokeAndWait(next::doClick);
        awaitTitle("Wizard - Save");
        assertTrue(save.getButton(1).isShowing());
        // Under All Files the name "raw" is kept without an extension.
        choose(save, new File(dir, "raw"), null);
        assertEquals(new File(dir, "raw"), save.getFile());
        assertEquals(save.getFile().getPath(), Windows.find(save.getComponent(), JTextField.class).get(0).getText());
        // Under the png filter "out" becomes out.png and the filter is kept as the task's own.
        choose(save, new File(dir, "out"), png);
        assertEquals(new File(dir, "out.png"), save.getFile());
        assertSame(png, save.getFileFilter());
        assertTrue(save.getButton(1).isEnabled());

        // Button 0 goes back to the load page.
        SwingUtilities.invokeAndWait(save.getButton(0)::doClick);
        awaitTitle("Wizard - Load");
    }

    /** A Select... cancelled after a file was chosen leaves the shown file as the page's result. */
    @Test
    void cancelledReselectKeepsTheShownFile() throws Exception {
        final PngFileFilter png = new PngFileFilter();
        final File alpha = new File(dir, "alpha.png");
        // Both files exist, so either selection would be valid; the test only differs in which one
        // was approved.
        assertTrue(alpha.createNewFile() && new File(dir, "beta.png").createNewFile());
        SwingUtilities.invokeAndWait(() -> {
            createTasks(png);
            frame.setContentPane(new SimpleWizard(frame, "Wizard"));
            new SimpleWizardModel((SimpleWizard) frame.getContentPane(), load, save);
            frame.setSize(700, 400);
            frame.setVisible(true);
        });
        choose(load, alpha, png);
        // beta.png is selected and then cancelled, so the page must keep alpha.png.
        selectAndCancel(load, new File(dir, "beta.png"));
        SwingUtilities.invokeAndWait(load.getButton(1)::doClick);
        assertEquals(alpha, load.getFile());
        assertEquals(alpha.getPath(), Windows.find(load.getComponent(), JTextField.class).get(0).getText());

        awaitTitle("Wizard - Save");
        choose(save, new File(dir, "result"), png);
        // Cancelling with no file selected must also leave result.png and the png filter in place.
        selectAndCancel(save, null);
        SwingUtilities.invokeAndWait(save.getButton(1)::doClick);
        assertEquals(new File(dir, "result.png"), save.getFile());
        assertSame(png, save.getFileFilter());
        assertEquals(save.getFile().getPath(), Windows.find(save.getComponent(), JTextField.class).get(0).getText());
    }

    @Test
    void tabWizardViewMovesBetweenItsPages() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            createTasks(new PngFileFilter());
            // No SimpleWizard here: the model is driven by the tab view and its controller
            // instead.
            SimpleWizardModel model = new SimpleWizardModel(null, load, save);
            TabWizardView view = new TabWizardView(model);
            // The controller is not kept; the view's buttons work only through what its
            // constructor connects.
            new SimpleWizardController(model, view);
            frame.add(view);
            frame.setSize(700, 400);
            frame.setVisible(true);

            JTabbedPane tabs = Windows.find(view, JTabbedPane.class).get(0);
            // Tab titles come from the tasks' titles.
            assertEquals("Save", tabs.getTitleAt(1));
            assertFalse(view.getPreviousButton().isEnabled());
            view.getNextButton().doClick();
            assertEquals(1, tabs.getSelectedIndex());
            // On the last tab Next is disabled and Previous enabled.
            assertFalse(view.getNextButton().isEnabled());
            assertTrue(view.getPreviousButton().isEnabled());
            view.getPreviousButton().doClick();
            assertEquals(0, tabs.getSelectedIndex());
        });
    }
}
