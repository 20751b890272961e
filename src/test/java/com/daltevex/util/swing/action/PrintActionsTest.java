package com.daltevex.util.swing.action;

import java.io.File;
import java.nio.file.Files;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.daltevex.test.Windows.*;
import static com.daltevex.util.swing.export.Dialogs.*;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PrintActionsTest {

    @TempDir
    File dir;

    private void print(Action action, File out, String... buttons) throws Exception {
        SwingUtilities.invokeLater(() -> action.actionPerformed(null));
        for (String button : buttons) click(button);
        String ps = "";
        for (int i = 0; i < 200 && !ps.contains("%%EOF"); i++) {
            Thread.sleep(50);
            ps = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
        }
        assertTrue(ps.startsWith("%!PS") && ps.contains("%%Page: 1 1") && !ps.contains("%%Page: 2"), ps);
    }

    @Test
    void bothActionsPrintTheComponentOnOnePage() throws Exception {
        final JLabel label = new JLabel("Print me");
        label.setSize(200, 50);
        final File first = new File(dir, "first.ps");
        printTo(first);
        print(new PrintComponentAction(label), first, "Print");
        final File second = new File(dir, "second.ps");
        printTo(second);
        print(new PrintJComponentAction(label), second, "OK", "Print");
    }
}
