/*
 * Immutable pair of an event source and the TaskModel it concerns, set once in the constructor and
 * read through getters.
 */
package com.daltevex.util.wizard;

public class TaskEvent {

    private final Object source;
    private final TaskModel taskModel;

    public TaskEvent(Object source, TaskModel taskModel) {
        this.source = source;
        this.taskModel = taskModel;
    }

    public Object getSource() {
        return source;
    }

    public TaskModel getTaksModel() {
        return taskModel;
    }
}
