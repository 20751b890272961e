/*
 * Declares a numbered sequence of task components with a current one, Next and Previous
 * availability, one-step moves tagged with a source, and listener registration.
 */
package com.daltevex.util.wizard;

import java.awt.Component;

/**
 * A sequence of tasks with a current one.
 */
public interface WizardModel {

    int getTaskCount();

    String getTitle(int task);

    Component getTask(int task);

    Component getCurrentTask();

    boolean isPreviousEnabled();

    boolean isNextEnabled();

    void nextTask(Object source);

    void previousTask(Object source);

    void addWizardListener(WizardListener listener);
}
