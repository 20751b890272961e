/*
 * Wraps a single-selection file chooser that starts in the working directory and fills the whole
 * component. The constructor copies the model's file and filter into the chooser. After that the
 * view only forwards calls to the chooser. A controller listening on getFileChooser carries the
 * user's choice back into the model.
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
 * Base class for views that select or create a single file.
 *
 */
public class SingleFileSelectionView extends FileSelectionView {

    public SingleFileSelectionView(SingleFileSelectionModel theModel) {
        this(theModel, JFileChooser.FILES_ONLY);
    }

    /**
     * fileSelectionMode takes the JFileChooser mode constants; multi-selection is not enabled
     * here.
     */
    public SingleFileSelectionView(SingleFileSelectionModel theModel, int fileSelectionMode) {

        model_ = theModel;

        fileChooser_ = new MFileChooser(new File(System.getProperty("user.dir")));
        fileChooser_.setFileSelectionMode(fileSelectionMode);

        // Unlike the multi-file view, the model's file and filter are passed to the chooser even
        // when they are null.
        setDefaultFile(theModel.getFile());
        setDefaultFileFilter(theModel.getFileFilter());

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

    private SingleFileSelectionModel model_;
    private final JFileChooser fileChooser_;

}
