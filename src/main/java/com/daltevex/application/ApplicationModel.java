package com.daltevex.application;

import com.daltevex.license.LicenseModel;

/**
 * Name of the running application and its licence, null until one is registered.
 */
public class ApplicationModel {

    /**
     * The name is fixed at construction; the licence model starts null and stays so until
     * setLicenseModel is called.
     */
    private final String name;
    private LicenseModel licenseModel;

    public ApplicationModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public LicenseModel getLicenseModel() {
        return licenseModel;
    }

    public void setLicenseModel(LicenseModel licenseModel) {
        this.licenseModel = licenseModel;
    }
}
