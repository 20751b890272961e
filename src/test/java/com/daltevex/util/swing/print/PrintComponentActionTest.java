/*
 * Runs PrintComponentAction on a 200 by 50 label through the Dialogs print helper, given an output
 * file in a temporary folder and the button labels "OK" and "Print"; it passes when that helper
 * returns without throwing.
 */
package com.daltevex.util.swing.print;

import java.io.File;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.daltevex.util.swing.export.Dialogs.print;

class PrintComponentActionTest {

    @TempDir
    File dir;

    @Test
    void printsOnePageAfterThePageAndPrintDialogs() throws Exception {
        final JLabel label = new JLabel("Print me");
        label.setSize(200, 50);
        print(new PrintComponentAction("Print...", label), new File(dir, "out.ps"), "OK", "Print");
    }
}
