/*
 * Base for wizard steps, holding a title, a description, the displayed component, an ordered
 * button list and a listener list. Subclasses fill in the component and buttons, then report the
 * outcome through notifyTaskCompleted or notifyTaskAborted. Each of these calls every registered
 * listener in registration order.
 */
package com.daltevex.util.wizard;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;

public abstract class AbstractTaskModel implements TaskModel {

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public JButton getButton(int button) {
		// Index into the order of addButton/insertButtonAt calls; an index outside
		// 0..getButtonCount()-1 throws from Vector.elementAt.
		return (JButton) buttons.elementAt(button);
	}

	public int getButtonCount() {
		return buttons.size();
	}

	public JComponent getComponent() {
		return component;
	}

	public void addTaskListener(TaskListener l) {
		listeners.addElement(l);
	}

	public void removeTaskListener(TaskListener l) {
		listeners.removeElement(l);
	}

	protected void notifyTaskAborted(TaskEvent event) {
		// Reads size on each pass, so a listener added during notification is also called in the
		// same pass.
		for (int i = 0; i < listeners.size(); i++) {
			((TaskListener) listeners.elementAt(i)).taskAborted(event);
		}
	}

	protected void notifyTaskCompleted(TaskEvent event) {
		for (int i = 0; i < listeners.size(); i++) {
			((TaskListener) listeners.elementAt(i)).taskCompleted(event);
		}
	}

	/**
	 * Lets anonymous listeners in subclasses pass the model itself, since their own this is the
	 * listener.
	 */
	protected TaskModel getSelf() {
		return this;
	}

	/**
	 * Index follows Vector.insertElementAt: 0..size is allowed, and later buttons shift up by one.
	 */
	protected void insertButtonAt(JButton button, int index) {
		buttons.insertElementAt(button, index);
	}

	protected void addButton(JButton button) {
		buttons.addElement(button);
	}

	protected void setComponent(JComponent component) {
		this.component = component;
	}


	private final Vector listeners = new Vector();
	private Vector buttons = new Vector();
	private JComponent component;
	private String title = null;
	private String description = null;

}
