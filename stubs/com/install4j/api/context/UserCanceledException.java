package com.install4j.api.context;

/**
 * Stand-in for the install4j runtime's exception of the same name, which no registry serves:
 * thrown when the user cancels an update check.
 */
public class UserCanceledException extends Exception {
}
