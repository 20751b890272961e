package com.daltevex.util.update;

import com.install4j.api.launcher.ApplicationLauncher;

/**
 * Reports how the updater launched by UpdateAction ended.
 */
public class UpdateCallback implements ApplicationLauncher.Callback {

    /**
     * Only a non-zero exit value is reported, on standard error.
     */
    public void exited(int exitValue) {
        if (exitValue != 0) {
            System.err.println("The updater ended with exit value " + exitValue);
        }
    }
}
