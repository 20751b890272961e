package com.daltevex.util.file;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * A controller for loading files.
 *
 */
public class LoadFileSelectionController implements FileSelectionController {

    public LoadFileSelectionController(final FileSelectionModel theModel,
                                       final FileSelectionView theView) {


        // Every chooser property change resynchronizes the model, not only selection changes.
        JFileChooser fileChooser_ = theView.getFileChooser();
        fileChooser_.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent e) {

                File file = fileChooser_.getSelectedFile();

                // Only an existing readable regular file is accepted; anything else clears the
                // model's file, keeping the current filter.
                if (file != null && !file.isDirectory() && file.exists() && file.canRead())
                    theModel.setFile(fileChooser_.getFileFilter(), file);
                else theModel.setFile(fileChooser_.getFileFilter(), null);
            }
        });
    }


    /**
     * Same behaviour for a single-file model.
     */
    public LoadFileSelectionController(final SingleFileSelectionModel theModel,
                                       final FileSelectionView theView) {


        JFileChooser fileChooser_ = theView.getFileChooser();
        fileChooser_.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent e) {

                File file = fileChooser_.getSelectedFile();

                if (file != null && !file.isDirectory() && file.exists() && file.canRead())
                    theModel.setFile(fileChooser_.getFileFilter(), file);
                else theModel.setFile(fileChooser_.getFileFilter(), null);
            }
        });
    }
}
