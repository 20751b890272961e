/*
 * Checks that FileHelper.addSuffix appends a suffix only when the name does not already end with
 * it, and that JpegFileFilter accepts its extensions in any case and accepts directories.
 */
package com.daltevex.util.file;

import com.daltevex.util.file.filter.JpegFileFilter;

import java.io.File;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FileHelperTest {

    @Test
    void addsAMissingSuffixOnce() {
        assertEquals(new File("d/x.png"), FileHelper.addSuffix(new File("d/x"), "png"));
        assertEquals(new File("d/x.png"), FileHelper.addSuffix(new File("d/x.png"), "png"));
        // An existing suffix counts in any letter case and the name is left as it is.
        assertEquals(new File("x.PNG"), FileHelper.addSuffix(new File("x.PNG"), "png"));
        // A different suffix is kept and the new one goes after it.
        assertEquals(new File("x.png.jpg"), FileHelper.addSuffix(new File("x.png"), "jpg"));
    }

    @Test
    void filterAcceptsItsExtensionsAndDirectories() {
        final JpegFileFilter filter = new JpegFileFilter();
        assertEquals("jpg", filter.getDefaultExtension());
        assertTrue(filter.accept(new File("a.JPEG")));
        // The temporary directory is used as a directory that surely exists.
        assertTrue(filter.accept(new File(System.getProperty("java.io.tmpdir"))));
        assertFalse(filter.accept(new File("a.png")));
    }
}
