package com.daltevex.util.wizard;

/**
 * Told when a task is completed or aborted.
 */
public interface TaskListener {

	/**
	 * SimpleWizardModel moves on to the next task here.
	 */
	void taskCompleted(TaskEvent event);

	/**
	 * SimpleWizardModel moves back one task here.
	 */
	void taskAborted(TaskEvent event);
}
