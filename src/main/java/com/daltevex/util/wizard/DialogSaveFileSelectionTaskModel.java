/*
 * Wizard step for choosing a file to save to, built like the load step but with a save dialog. An
 * approved name gets the active AbstractFileFilter's default extension through
 * FileHelper.addSuffix before it reaches the field and the model. Next is enabled whenever a file
 * is set, whether or not it exists. setDefaultFile presets the model and field, and next() presses
 * Next from code. Filters and a default file given before the view exists are stored and applied
 * on its first build.
 */
package com.daltevex.util.wizard;

import com.daltevex.layoutmanager.HorizontalProportionalLayoutManager;
import com.daltevex.layoutmanager.PreferredProportionalConstraint;
import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.layoutmanager.VerticalProportionalLayoutManager;
import com.daltevex.util.file.FileHelper;
import com.daltevex.util.file.FileSelectionEvent;
import com.daltevex.util.file.FileSelectionListener;
import com.daltevex.util.file.FileSelectionView;
import com.daltevex.util.file.SimpleSingleFileSelectionModel;
import com.daltevex.util.file.SingleFileSelectionModel;
import com.daltevex.util.file.SingleFileSelectionView;
import com.daltevex.util.file.filter.AbstractFileFilter;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * FileSelectionTaskModel with a nice dialog.
 */
public class DialogSaveFileSelectionTaskModel extends SaveFileSelectionTaskModel {

	public DialogSaveFileSelectionTaskModel(final Component parent) {
		// Kept as a field so setDefaultFile can later show the preset path.
		filenameField = new JTextField(40);
		filenameField.setEditable(false);
		// Shows the model's file if one is already set at construction.
		if (fileSelectionModel.getFile() != null) {
			filenameField.setText(fileSelectionModel.getFile().getAbsolutePath());
		}
		selectButton = new JButton("Select...");
		selectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = getFileSelectionView().getFileChooser();
				chooser.rescanCurrentDirectory();
				// A save dialog, unlike the load step, so the user may type a name that does not
				// exist yet.
				int result = chooser.showSaveDialog(parent);
				if (result == JFileChooser.APPROVE_OPTION) {
					// The chosen filter's default extension is added to the name; "All Files" or no
					// filter leaves the name as typed.
					File file = chooser.getSelectedFile();
					if (chooser.getFileFilter() instanceof AbstractFileFilter)
						file = FileHelper.addSuffix(file, ((AbstractFileFilter) chooser.getFileFilter()).getDefaultExtension());
					filenameField.setText(file.getAbsolutePath());
					// The model receives the suffixed file, so getFile matches the path shown in
					// the field.
					fileSelectionModel.setFile(chooser.getFileFilter(), file);
				}
			}
		});

		JPanel filenamePanel = new JPanel(new HorizontalProportionalLayoutManager());
		filenamePanel.add(new JPanel(), new RelativeProportionalConstraint());
		filenamePanel.add(new JLabel("Filename:"), new PreferredProportionalConstraint(0, 0, 0, 6));
		filenamePanel.add(filenameField, new PreferredProportionalConstraint());
		filenamePanel.add(selectButton, new PreferredProportionalConstraint(0, 6, 0, 0));
		filenamePanel.add(new JPanel(), new RelativeProportionalConstraint());

		JPanel contentPanel = new JPanel(new VerticalProportionalLayoutManager());
		contentPanel.add(new JPanel(), new RelativeProportionalConstraint());
		contentPanel.add(filenamePanel, new PreferredProportionalConstraint());
		contentPanel.add(new JPanel(), new RelativeProportionalConstraint());
		setComponent(contentPanel);

		nextButton = new JButton("Next >");
		// Starting state: enabled only if the model already holds a file.
		nextButton.setEnabled(fileSelectionModel.getFile() != null);

		previousButton = new JButton("< Previous");

		// Previous is button 0 and Next is button 1.
		addButton(previousButton);
		addButton(nextButton);



		fileSelectionModel.addSelectionListener(new FileSelectionListener() {
			public void selectionChanged(FileSelectionEvent event) {
				// No existence test here: a save target may be a new file.
				nextButton.setEnabled(fileSelectionModel.getFile() != null);
			}
		});

		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				notifyTaskCompleted(new TaskEvent(this, getSelf()));
			}
		});

		previousButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				notifyTaskAborted(new TaskEvent(this, getSelf()));
			}
		});
	}

	public boolean isCombined() {
		return combined;
	}

	/**
	 * doClick goes through the button model, so with Next disabled (no file set) no completion
	 * event is fired.
	 */
	public void next() {
		nextButton.doClick();
	}

	public void addFileFilter(FileFilter fileFilter) {
		if (selectionView != null) {
			selectionView.addFileFilter(fileFilter);
		} else {
			fileFilters.add(fileFilter);
		}
	}

	/**
	 * Writes the model first, so its listener runs and Next is enabled for a non-null file. Once
	 * the view exists, only the file is passed to it, and the filter reaches only the model.
	 */
	public void setDefaultFile(File defaultFile, FileFilter defaultFileFilter) {
		fileSelectionModel.setFile(defaultFileFilter, defaultFile);
		if (selectionView != null) {
			selectionView.setDefaultFile(defaultFile);
		} else {
			this.defaultFile = defaultFile;
			this.defaultFileFilter = defaultFileFilter;
		}

		// A null default file leaves the field's previous text in place.
		if (fileSelectionModel.getFile() != null) {
			filenameField.setText(fileSelectionModel.getFile().getAbsolutePath());
		}
	}

	public File getFile() {
		return fileSelectionModel.getFile();
	}

	public FileFilter getFileFilter() {
		return fileSelectionModel.getFileFilter();
	}

	public void setDefaultFileFilter(FileFilter defaultFileFilter) {
		if (selectionView != null) {
			selectionView.setDefaultFileFilter(defaultFileFilter);
		} else {
			this.defaultFileFilter = defaultFileFilter;
		}
	}

	/**
	 * Stored only; nothing shown here reads it except isCombined.
	 */
	public void setCombined(boolean combined) {
		this.combined = combined;
	}

	/**
	 * Built once; the default file, queued filters and default filter are applied in that order.
	 * The chooser writes the model only when Select is approved.
	 */
	public FileSelectionView getFileSelectionView() {
		if (selectionView == null) {
			selectionView = new SingleFileSelectionView(fileSelectionModel);
			selectionView.getFileChooser().setControlButtonsAreShown(true);
			// Null when setDefaultFile was never called before the first build.
			selectionView.setDefaultFile(defaultFile);
			for (FileFilter fileFilter : fileFilters) selectionView.addFileFilter(fileFilter);
			selectionView.setDefaultFileFilter(defaultFileFilter);
		}
		return selectionView;
	}
	
	/**
	 * Defaults to true until setCombined changes it.
	 */
	private boolean combined = true;
	private FileSelectionView selectionView;
	private final SingleFileSelectionModel fileSelectionModel = new SimpleSingleFileSelectionModel();

	private JButton nextButton;
	private JButton previousButton;
	private JButton selectButton;
	private JTextField filenameField;

	/**
	 * Held only until the view is built, so getFileSelectionView can pass it on.
	 */
	private File defaultFile;
	private FileFilter defaultFileFilter;
	/**
	 * Filters queued by addFileFilter before the view exists, applied in insertion order.
	 */
	private List<FileFilter> fileFilters = new ArrayList<FileFilter>();
}
