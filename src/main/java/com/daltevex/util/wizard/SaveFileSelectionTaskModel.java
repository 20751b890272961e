package com.daltevex.util.wizard;

import com.daltevex.util.file.FileSelectionView;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A task that selects a file to save to.
 */
public abstract class SaveFileSelectionTaskModel extends AbstractTaskModel {

	public abstract boolean isCombined();

	public abstract void setCombined(boolean combined);

	/**
	 * Completes the task as the Next button does.
	 */
	public abstract void next();

	public abstract void addFileFilter(FileFilter fileFilter);

	public abstract void setDefaultFile(File defaultFile, FileFilter defaultFileFilter);

	public abstract void setDefaultFileFilter(FileFilter defaultFileFilter);

	public abstract File getFile();

	public abstract FileFilter getFileFilter();

	public abstract FileSelectionView getFileSelectionView();
}
