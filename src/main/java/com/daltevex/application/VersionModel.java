package com.daltevex.application;

/**
 * The version of an application, e.g. "1.2.0".
 */
public class VersionModel {

    private final String version;

    /**
     * The version string is stored as given and is never parsed or checked.
     */
    public VersionModel(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
