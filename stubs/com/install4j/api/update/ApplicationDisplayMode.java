package com.install4j.api.update;

/**
 * Stand-in for the install4j runtime's display mode, which no registry serves.
 */
public enum ApplicationDisplayMode {
    GUI
}
