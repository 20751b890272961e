package com.daltevex.license;

/**
 * A licence of the application, checked offline.
 */
public interface LicenseModel {

    /**
     * The result of a licence check.
     */
    enum State {
        /**
         * Only Valid means the licence passed; every other state gives a reason for refusing it.
         */
        Valid, Expired, InvalidLength, InvalidKey, EmptyUsername, EmptyKey
    }

    /**
     * Checks the licence; has no side effects.
     */
    State verify();
}
