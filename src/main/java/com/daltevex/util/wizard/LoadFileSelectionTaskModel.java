package com.daltevex.util.wizard;

/**
 * A task that selects a file to load.
 */
public abstract class LoadFileSelectionTaskModel extends AbstractTaskModel {
}
