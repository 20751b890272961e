package com.daltevex.application;

import com.daltevex.license.LicenseModel;

/**
 * Name and version of the running application and its licence, null until one is registered.
 */
public class ApplicationModel {

    private final String name;
    private final VersionModel versionModel;
    private LicenseModel licenseModel;

    public ApplicationModel(String name) {
        this(name, null);
    }

    public ApplicationModel(String name, VersionModel versionModel) {
        this.name = name;
        this.versionModel = versionModel;
    }

    public String getName() {
        return name;
    }

    public VersionModel getVersionModel() {
        return versionModel;
    }

    public LicenseModel getLicenseModel() {
        return licenseModel;
    }

    public void setLicenseModel(LicenseModel licenseModel) {
        this.licenseModel = licenseModel;
    }
}
