package com.daltevex.license;

import com.daltevex.application.ApplicationModel;

/**
 * A licence given by a username and a key. No key scheme is known to this library, so every key
 * that is given is refused as invalid.
 */
public class SimpleLicenseModel implements LicenseModel {

    private final String username;
    private final String licenseKey;

    /**
     * Username and key may be null, e.g. when none were stored yet.
     */
    public SimpleLicenseModel(ApplicationModel applicationModel, String username, String licenseKey) {
        this.username = username;
        this.licenseKey = licenseKey;
    }

    public State verify() {
        // The username is checked first, so a blank username wins over a blank key;
        // whitespace-only counts as blank.
        if (username == null || username.trim().length() == 0) {
            return State.EmptyUsername;
        }
        if (licenseKey == null || licenseKey.trim().length() == 0) {
            return State.EmptyKey;
        }
        // Every non-blank key ends here, so Valid and Expired are never returned.
        return State.InvalidKey;
    }
}
