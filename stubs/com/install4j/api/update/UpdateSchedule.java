package com.install4j.api.update;

/**
 * Stand-in for the install4j runtime's update schedule, which no registry serves.
 */
public enum UpdateSchedule {
    ON_EVERY_START
}
