package com.install4j.api.update;

/**
 * Stand-in for the install4j runtime's schedule registry, which no registry serves. It keeps the
 * schedule and whether a check was already made in this start of the program.
 */
public class UpdateScheduleRegistry {

    private static UpdateSchedule updateSchedule;
    private static boolean checked;

    public static void setUpdateSchedule(UpdateSchedule schedule) {
        updateSchedule = schedule;
    }

    /**
     * Tells whether a check is due by the schedule, and marks it as made.
     */
    public static synchronized boolean checkAndReset() {
        boolean due = updateSchedule == UpdateSchedule.ON_EVERY_START && !checked;
        checked = true;
        return due;
    }
}
