/*
 * Wraps a multi-selection file chooser that starts in the working directory and fills the whole
 * component. The constructor copies the model's files and filter into the chooser, each only when
 * it is not null. After that the view only forwards calls to the chooser. A controller listening
 * on getFileChooser carries the selection back into a model.
 */
package com.daltevex.util.file;

import com.daltevex.layoutmanager.HorizontalProportionalLayoutManager;
import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.util.swing.MFileChooser;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Standard view for selecting (multiple) files. Can
 * be used by any tool.
 *
 */
public class MultipleFileSelectionView extends FileSelectionView {

    public MultipleFileSelectionView(FileSelectionModel theModel) {
        this(theModel, JFileChooser.FILES_ONLY);
    }

    /**
     * fileSelectionMode goes to JFileChooser.setFileSelectionMode, so it takes that class's
     * FILES_ONLY, DIRECTORIES_ONLY or FILES_AND_DIRECTORIES.
     */
    public MultipleFileSelectionView(FileSelectionModel theModel, int fileSelectionMode) {

        model_ = theModel;

        fileChooser_ = new MFileChooser(new File(System.getProperty("user.dir")));
        fileChooser_.setFileSelectionMode(fileSelectionMode);
        // Multi-selection is enabled here, but setDefaultFile still selects just one file; use
        // setDefaultFiles for several.
        fileChooser_.setMultiSelectionEnabled(true);
        File[] defaultFiles = theModel.getFiles();
        if (defaultFiles != null) {
            setDefaultFiles(defaultFiles);
        }
        FileFilter defaultFileFilter = theModel.getFileFilter();
        if (defaultFileFilter != null) {
            setDefaultFileFilter(defaultFileFilter);
        }

        setLayout(new HorizontalProportionalLayoutManager());
        add(fileChooser_, new RelativeProportionalConstraint());
        validate();
    }

    public void addFileFilter(FileFilter fileFilter) {
        fileChooser_.addChoosableFileFilter(fileFilter);
    }

    public void setDefaultFile(File file) {
        fileChooser_.setSelectedFile(file);
    }

    public void setDefaultFiles(File ... files) {
        fileChooser_.setSelectedFiles(files);
    }

    public void setDefaultFileFilter(FileFilter fileFilter) {
        fileChooser_.setFileFilter(fileFilter);
    }

    public JFileChooser getFileChooser() {
        return fileChooser_;
    }

    public void setAccessory(JComponent component) {
        fileChooser_.setAccessory(component);
        // Validating lays the chooser out again to make room for the new accessory.
        fileChooser_.validate();
    }

    ///////////
    // Data. //
    ///////////

    private FileSelectionModel model_;
    private final JFileChooser fileChooser_;

}
