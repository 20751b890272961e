/*
 * Prints one sized label through two print actions into PostScript files, each run checked by the
 * shared print helper for exactly one page.
 */
package com.daltevex.util.swing.action;

import java.io.File;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.daltevex.util.swing.export.Dialogs.print;

class PrintActionsTest {

    @TempDir
    File dir;

    @Test
    void bothActionsPrintTheComponentOnOnePage() throws Exception {
        final JLabel label = new JLabel("Print me");
        label.setSize(200, 50);
        print(new PrintComponentAction(label), new File(dir, "first.ps"), "Print");
        // Clicks "OK" and then "Print" in the dialogs this action opens.
        print(new PrintJComponentAction(label), new File(dir, "second.ps"), "OK", "Print");
    }
}
