/*
 * Wizard step for picking an existing file to load: a read-only name field and a Select button
 * that opens the chooser of a lazily built SingleFileSelectionView. An approved choice is written
 * to both the field and the selection model, and the model's listener enables Next only when the
 * chosen file exists on disk. Next fires task-completed and Previous fires task-aborted to the
 * listeners. Filters set before the view exists are kept and applied when the view is first built.
 */
package com.daltevex.util.wizard;

import com.daltevex.layoutmanager.HorizontalProportionalLayoutManager;
import com.daltevex.layoutmanager.PreferredProportionalConstraint;
import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.layoutmanager.VerticalProportionalLayoutManager;
import com.daltevex.util.file.FileSelectionEvent;
import com.daltevex.util.file.FileSelectionListener;
import com.daltevex.util.file.FileSelectionView;
import com.daltevex.util.file.SimpleSingleFileSelectionModel;
import com.daltevex.util.file.SingleFileSelectionModel;
import com.daltevex.util.file.SingleFileSelectionView;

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
public class DialogLoadFileSelectionTaskModel extends LoadFileSelectionTaskModel {

	/**
	 * The parent is only the owner of the open dialog.
	 */
	public DialogLoadFileSelectionTaskModel(final Component parent) {
		final JTextField filenameField = new JTextField(40);
		// Not editable, so the file can be set only through the chooser.
		filenameField.setEditable(false);
		selectButton = new JButton("Select...");
		selectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = getFileSelectionView().getFileChooser();
				// The chooser is reused across clicks, so rescanning shows files created since it
				// was last opened.
				chooser.rescanCurrentDirectory();
				int result = chooser.showOpenDialog(parent);
				if (result == JFileChooser.APPROVE_OPTION) {
					filenameField.setText(chooser.getSelectedFile().getAbsolutePath());
					// Stores the filter active at approval together with the file; the selection
					// listener then updates Next.
					fileSelectionModel.setFile(chooser.getFileFilter(), chooser.getSelectedFile());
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
		// Starting state only checks for a file; existence is checked later by the selection
		// listener.
		nextButton.setEnabled(fileSelectionModel.getFile() != null);

		previousButton = new JButton("< Previous");

		// Order matters for getButton: Previous is index 0 and Next is index 1.
		addButton(previousButton);
		addButton(nextButton);



		fileSelectionModel.addSelectionListener(new FileSelectionListener() {
			public void selectionChanged(FileSelectionEvent event) {
				// A name typed in the chooser for a file that does not exist keeps Next disabled.
				nextButton.setEnabled(fileSelectionModel.getFile() != null && fileSelectionModel.getFile().exists());
			}
		});

		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The listener is the event source and the model is the task, via getSelf.
				notifyTaskCompleted(new TaskEvent(this, getSelf()));
			}
		});

		previousButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				notifyTaskAborted(new TaskEvent(this, getSelf()));
			}
		});
	}

	/**
	 * Before the view exists, filters are queued in order and added when getFileSelectionView
	 * first runs.
	 */
	public void addFileFilter(FileFilter fileFilter) {
		if (selectionView != null) {
			selectionView.addFileFilter(fileFilter);
		} else {
			fileFilters.add(fileFilter);
		}
	}

	/**
	 * Behaves exactly like setDefaultFileFilter: it either goes straight to the view or is kept
	 * for the first build.
	 */
	public void setFileFilter(FileFilter fileFilter) {
		if (selectionView != null) {
			selectionView.setDefaultFileFilter(fileFilter);
		} else {
			defaultFileFilter = fileFilter;
		}
	}

	/**
	 * Null until a choice is approved in the chooser.
	 */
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
	 * Built once on first call; queued filters and the default filter are applied, and later
	 * changes go straight to the view. The chooser writes the model only when Select is approved.
	 */
	public FileSelectionView getFileSelectionView() {
		if (selectionView == null) {
			selectionView = new SingleFileSelectionView(fileSelectionModel);
			// Shows the chooser's own approve and cancel buttons.
			selectionView.getFileChooser().setControlButtonsAreShown(true);
			for (FileFilter fileFilter : fileFilters) selectionView.addFileFilter(fileFilter);
			selectionView.setDefaultFileFilter(defaultFileFilter);
		}
		return selectionView;
	}

	private FileSelectionView selectionView;

	/**
	 * Created during field initialization, before the constructor body, which reads it and
	 * registers its listener.
	 */
	private final SingleFileSelectionModel fileSelectionModel = new SimpleSingleFileSelectionModel();

	private JButton nextButton;
	private JButton previousButton;
	private JButton selectButton;

	private FileFilter defaultFileFilter;
	/**
	 * Only read in the first getFileSelectionView call; filters are not removed after being
	 * applied.
	 */
	private List<FileFilter> fileFilters = new ArrayList<FileFilter>();
}
