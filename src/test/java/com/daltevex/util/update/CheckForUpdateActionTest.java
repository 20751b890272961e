package com.daltevex.util.update;

import com.daltevex.application.ApplicationModel;
import com.daltevex.application.VersionModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.test.Windows;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CheckForUpdateActionTest {

    /**
     * The scheduled check comes first: a check made in this start consumes the schedule.
     */
    @Test
    void aScheduledCheckRunsOnceAndANewerVersionIsOfferedAndAnEqualOneIsNot(@TempDir File dir) throws Exception {
        final AtomicInteger updates = new AtomicInteger();
        final ScheduleForUpdateAction schedule = new ScheduleForUpdateAction(null);
        schedule.setUpdateAction(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                updates.incrementAndGet();
            }
        });
        // The second call runs nothing, so the count stays 1.
        schedule.actionPerformed(null);
        schedule.actionPerformed(null);
        assertEquals(1, updates.get());

        final File descriptor = new File(dir, "updates.xml");
        Files.write(descriptor.toPath(), "<updateDescriptor><entry newVersion=\"1.10\"/><entry newVersion=\"1.2\"/></updateDescriptor>".getBytes("UTF-8"));
        final CheckForUpdateAction check = new CheckForUpdateAction(descriptor.toURI().toString(), new VersionModel("1.9"), false, new PropertiesModel());
        check.setUpdateAction(new NewUpdateAction(null, new ApplicationModel("Test"), new UpdateAction("updater")));
        check.setNoUpdateAction(new NoUpdateAction(null));
        assertEquals("Check for Update...", check.getValue(AbstractAction.NAME));

        // The descriptor reads this property as the running version when the check asks for a
        // possible update.
        System.setProperty("update.currentVersion", "1.9");
        assertEquals("A new version of Test is available! Do you want to update now?", answer(check, JOptionPane.NO_OPTION));
        // With 1.10 running no entry is higher, so the no-update message is shown instead.
        System.setProperty("update.currentVersion", "1.10");
        assertEquals("You are already using the latest version!", answer(check, JOptionPane.OK_OPTION));
    }

    private static String answer(CheckForUpdateAction check, int option) throws Exception {
        // String.valueOf turns a null result from Windows.answer into "null", so the comparison
        // fails rather than throws.
        check.actionPerformed(new ActionEvent(check, 0, null));
        return String.valueOf(Windows.answer(option));
    }
}
