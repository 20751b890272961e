package com.daltevex.util.file;

/**
 * Simple interface for all controllers.
 *
 */
public interface FileSelectionController {
}
