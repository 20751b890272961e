package com.daltevex.util.swing.print;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.daltevex.test.Windows.*;
import static com.daltevex.util.swing.export.Dialogs.*;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PrintComponentActionTest {

    @TempDir
    File dir;

    @Test
    void printsOnePageAfterThePageAndPrintDialogs() throws Exception {
        final File out = new File(dir, "out.ps");
        printTo(out);
        final JLabel label = new JLabel("Print me");
        label.setSize(200, 50);
        final PrintComponentAction action = new PrintComponentAction("Print...", label);
        SwingUtilities.invokeLater(() -> action.actionPerformed(null));
        click("OK");
        click("Print");
        String ps = "";
        for (int i = 0; i < 200 && !ps.contains("%%EOF"); i++) {
            Thread.sleep(50);
            ps = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
        }
        assertTrue(ps.startsWith("%!PS") && ps.contains("%%Page: 1 1") && !ps.contains("%%Page: 2"), ps);
    }
}
