package com.daltevex.util.wizard;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * One page of a wizard: title, description, content component and the buttons that complete or
 * abort it.
 */
public interface TaskModel {

	String getTitle();

	String getDescription();

	JButton getButton(int button);

	int getButtonCount();

	JComponent getComponent();

	/**
	 * SimpleWizardModel adds one listener to each of its tasks when it is built.
	 */
	void addTaskListener(TaskListener l);
}
