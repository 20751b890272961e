/*
 * Passes a save chooser's selection into a single-file model on every chooser property change.
 * Unlike loading, the file need not exist or be readable, so a new file name is accepted; only
 * null and directories are turned into a null file.
 */
package com.daltevex.util.file;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Handles save operation.
 *
 */
public class SaveFileSelectionController implements FileSelectionController {

    public SaveFileSelectionController(final SingleFileSelectionModel theModel,
                                       final FileSelectionView theView) {

        JFileChooser fileChooser_ = theView.getFileChooser();
        fileChooser_.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent e) {
                File file = fileChooser_.getSelectedFile();
                if (file != null && !file.isDirectory())
                    theModel.setFile(fileChooser_.getFileFilter(), file);
                else theModel.setFile(fileChooser_.getFileFilter(), null);
            }
        });
    }

}
