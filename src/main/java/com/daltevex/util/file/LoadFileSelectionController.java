/*
 * Connects a view's file chooser to a selection model: each property change on the chooser copies
 * the current selection and filter into the model. One constructor serves multi-file models and
 * keeps only the selected entries that exist, can be read and are not directories. The other
 * serves single-file models and passes the selected file, or null. The controller keeps no state
 * of its own after construction.
 */
package com.daltevex.util.file;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;

/**
 * A controller for loading files.
 *
 */
public class LoadFileSelectionController implements FileSelectionController {

    public LoadFileSelectionController(final FileSelectionModel theModel,
                                       final FileSelectionView theView) {


        JFileChooser fileChooser_ = theView.getFileChooser();
        fileChooser_.addPropertyChangeListener(new PropertyChangeListener() {

            // The listener has no property name, so any chooser change, such as a new filter or
            // directory, rewrites the model too.
            public void propertyChange(PropertyChangeEvent e) {

                List<File> files = new ArrayList<File>();

                // Only existing readable regular files are accepted; the others are left out,
                // keeping the current filter.
                for (File file : fileChooser_.getSelectedFiles()) {
                    if (!file.isDirectory() && file.exists() && file.canRead()) files.add(file);
                }
                // When no entry passes, the model gets an empty array, not null.
                theModel.setFiles(fileChooser_.getFileFilter(), files.toArray(new File[files.size()]));
            }
        });
    }


    public LoadFileSelectionController(final SingleFileSelectionModel theModel,
                                       final FileSelectionView theView) {


        JFileChooser fileChooser_ = theView.getFileChooser();
        fileChooser_.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent e) {

                File file = fileChooser_.getSelectedFile();

                // A missing or unreadable file, or a directory, sets the model's file to null,
                // still with the current filter.
                if (file != null && !file.isDirectory() && file.exists() && file.canRead())
                    theModel.setFile(fileChooser_.getFileFilter(), file);
                else theModel.setFile(fileChooser_.getFileFilter(), null);
            }
        });
    }
}
