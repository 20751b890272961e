/*
 * Writes a component as an EMF vector file through FreeHEP's EMFGraphics2D, sized to the export
 * width and height; it always reports itself valid and offers no settings panel.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.AbstractFileFilter;
import com.daltevex.util.file.filter.EmfFileFilter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.freehep.graphicsio.emf.EMFGraphics2D;
import org.freehep.graphicsbase.util.UserProperties;

public class EMFExportFormat extends AbstractExportFormat {
    public boolean isValid() {
        return true;
    }

    public AbstractFileFilter getFileFilter() {
        // A new filter is built on each call.
        return new EmfFileFilter();
    }

    public Component getSettingsPanel() {
        return null;
    }

    public void save(Component c, File f) throws IOException {
        FileOutputStream out = new FileOutputStream(f);

        try {
            EMFGraphics2D g2d = null;
            try {
                UserProperties userProperties = (UserProperties) EMFGraphics2D.getDefaultProperties();
                // Set on the default properties before the graphics object is built, so text is
                // written as text rather than converted to shapes.
                userProperties.setProperty(EMFGraphics2D.TEXT_AS_SHAPES, false);

                g2d = new EMFGraphics2D(out, new Dimension(getExportWidth(c), getExportHeight(c)));

                // Device-independent output is chosen only when no display is available.
                g2d.setDeviceIndependent(GraphicsEnvironment.isHeadless());
                g2d.startExport();

                print(c, g2d);

                g2d.endExport();
                g2d.dispose();
            }
            catch (RuntimeException re) {
                throw re;
            }
        }
        finally {
            // The stream is flushed and closed even when rendering fails; a failure while closing
            // is printed, not thrown.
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
