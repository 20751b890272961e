package com.daltevex.util.wizard;

import com.daltevex.util.file.FileSelectionView;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A task that selects a file to load.
 */
public abstract class LoadFileSelectionTaskModel extends AbstractTaskModel {

	public abstract void addFileFilter(FileFilter fileFilter);

	public abstract void setFileFilter(FileFilter fileFilter);

	public abstract void setDefaultFileFilter(FileFilter defaultFileFilter);

	public abstract File getFile();

	public abstract FileFilter getFileFilter();

	public abstract FileSelectionView getFileSelectionView();
}
