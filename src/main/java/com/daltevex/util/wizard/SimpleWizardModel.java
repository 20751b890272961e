/*
 * Keeps an index into the given task array and moves it one step whenever any task reports
 * completion or abortion, through a single TaskListener installed on every task. Each move passes
 * through setCurrentTask, which updates the index, hands the new task to the wizard if there is
 * one, and then notifies the WizardListeners. The first task is shown at construction without any
 * event.
 */
package com.daltevex.util.wizard;

import java.awt.Component;
import java.util.Vector;

/**
 * Moves through a list of tasks: a completed task moves to the next one, an aborted task back to
 * the previous one. When given a wizard, it shows the current task in it.
 */
public class SimpleWizardModel implements WizardModel {

    private final TaskModel[] tasks;
    private final Wizard wizard;
    private final Vector listeners = new Vector();
    private int current;

    /**
     * @param wizard the wizard showing the current task, or null
     */
    public SimpleWizardModel(Wizard wizard, TaskModel... tasks) {
        this.wizard = wizard;
        this.tasks = tasks;
        // The shared listener ignores which task fired: a completion from any task advances from
        // the current index, not from the sender's.
        TaskListener taskListener = new TaskListener() {
            public void taskCompleted(TaskEvent event) {
                nextTask(event.getSource());
            }

            public void taskAborted(TaskEvent event) {
                previousTask(event.getSource());
            }
        };
        for (TaskModel task : tasks) task.addTaskListener(taskListener);
        if (wizard != null && tasks.length > 0) wizard.setTaskModel(this, tasks[0]);
    }

    public int getTaskCount() {
        return tasks.length;
    }

    public String getTitle(int task) {
        return tasks[task].getTitle();
    }

    public Component getTask(int task) {
        return tasks[task].getComponent();
    }

    public Component getCurrentTask() {
        return getTask(current);
    }

    public boolean isPreviousEnabled() {
        return current > 0;
    }

    public boolean isNextEnabled() {
        // With three tasks, Next is enabled at indexes 0 and 1 and not at 2, so a completion on
        // the last task does nothing.
        return current < tasks.length - 1;
    }

    public void nextTask(Object source) {
        if (isNextEnabled()) setCurrentTask(source, current + 1);
    }

    public void previousTask(Object source) {
        if (isPreviousEnabled()) setCurrentTask(source, current - 1);
    }

    public void addWizardListener(WizardListener listener) {
        listeners.addElement(listener);
    }

    private void setCurrentTask(Object source, int task) {
        // The index changes before the wizard and the listeners are called, so their queries
        // already see the new task.
        current = task;
        if (wizard != null) wizard.setTaskModel(source, tasks[task]);
        WizardEvent event = new WizardEvent(source, this);
        for (int i = 0; i < listeners.size(); i++) {
            ((WizardListener) listeners.elementAt(i)).wizardChanged(event);
            ((WizardListener) listeners.elementAt(i)).wizardStateChanged(event);
        }
    }
}
