/*
 * Adds driver license and registration certificate fields to Fine, and keeps Fine's id-based
 * equals and hashCode.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class FineExtended extends Fine {
    @SerializedName("driverLicense")
    private String driverLicense;
    @SerializedName("regCertNumber")
    private String regCertNumber;

    /**
     * Gets driverLicense
     * @return driverLicense
     */
    public String getDriverLicense() {
        return driverLicense;
    }

    /**
     * Gets regCertNumber
     * @return regCertNumber
     */
    public String getRegCertNumber() {
        return regCertNumber;
    }

    /**
     * This text holds only the two fields declared here; the id and the other inherited values are
     * left out.
     */
    @Override
    public String toString() {
        return "FineExtended {" +
               "regCertNumber='" + getRegCertNumber() + "'" +
               ", driverLicense='" + getDriverLicense() + "'" +
               '}';
    }
}
