package com.install4j.api.launcher;

import java.io.IOException;

/**
 * Plain stand-in for the install4j launcher, which no registry serves. The installer's updater
 * program it would start does not exist here, so it starts nothing and reports back at once
 * through the callback with exit value 1.
 */
public class ApplicationLauncher {

    public interface Callback {
        void exited(int exitValue);
    }

    public static void launchApplication(String applicationId, String[] arguments, boolean blocking, Callback callback) throws IOException {
        if (callback != null) {
            callback.exited(1);
        }
    }
}
