package com.daltevex.util.file;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Base class for all views that add file selction options to frames.
 * For example, save\load etc.
 *
 */
public abstract class FileSelectionView extends JComponent {

    /**
     * Controllers attach their listeners to this chooser, so it must stay the same instance.
     */
    public abstract JFileChooser getFileChooser();

    public abstract void addFileFilter(FileFilter fileFilter);

    public abstract void setDefaultFile(File file);

    public abstract void setDefaultFileFilter(FileFilter fileFilter);

    public abstract void setAccessory(JComponent component);
}
