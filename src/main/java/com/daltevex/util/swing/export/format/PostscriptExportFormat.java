/*
 * Writes a component as a PostScript page through FreeHEP's PSGraphics2D, sized to the export
 * width and height, with text kept as text; it always reports itself valid and offers no settings
 * panel.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.AbstractFileFilter;
import com.daltevex.util.file.filter.PostscriptFileFilter;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.freehep.graphicsio.ps.PSGraphics2D;
import org.freehep.graphicsbase.util.UserProperties;

public class PostscriptExportFormat extends AbstractExportFormat {

    public boolean isValid() {
        return true;
    }

    public AbstractFileFilter getFileFilter() {
        return new PostscriptFileFilter();
    }

    public Component getSettingsPanel() {
        return null;
    }

    public void save(Component c, File f) throws IOException {
        FileOutputStream out = new FileOutputStream(f);

        try {
            PSGraphics2D g2d = null;
            try {
                UserProperties userProperties = (UserProperties) PSGraphics2D.getDefaultProperties();
                // Changed on the default properties before construction so the new graphics object
                // picks the setting up.
                userProperties.setProperty(PSGraphics2D.TEXT_AS_SHAPES, false);

                g2d = new PSGraphics2D(out, new Dimension(getExportWidth(c), getExportHeight(c)));
                // The export is opened before anything is printed and closed only after the page
                // is ended below.
                g2d.startExport();

                print(c, g2d);

                // FreeHEP writes no showpage, so the page is ended here, before the trailer, on the driver's
                // own stream.
                g2d.writeComment("\nshowpage");
                g2d.endExport();
                g2d.dispose();
            }
            catch (RuntimeException re) {
                throw re;
            }
        }
        finally {
            // Flush and close happen even when rendering throws; a close failure is printed rather
            // than thrown, so it cannot hide the rendering error.
            try {
                out.flush();
                out.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        return getFileFilter().getName();
    }
}
