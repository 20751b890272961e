package com.daltevex.util.wizard;

/**
 * A task that selects a file to save to.
 */
public abstract class SaveFileSelectionTaskModel extends AbstractTaskModel {
}
