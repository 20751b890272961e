package com.daltevex.util.wizard;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A component that shows one task of a wizard at a time.
 */
public abstract class Wizard extends JPanel {

    /**
     * Shows the given task.
     */
    public abstract void setTaskModel(Object source, TaskModel taskModel);

    public abstract void setLogo(Object source, JComponent component);
}
