/*
 * PaymentProfileWithMetadata adds registration data, namely inn, a registration certificate number
 * and a driving licence, to the name and address fields it inherits. Gson reads and writes
 * inherited fields as well, so one JSON object carries all seven keys.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class PaymentProfileWithMetadata extends PaymentProfileUpdate {
    /**
     * A String, as in User, so a ten- or twelve-digit number and its leading zeros are held
     * exactly. A missing value stays null.
     */
    @SerializedName("inn")
    private String inn;
    /**
     * These two fields are Strings too, so the values are kept as text, and any formatting
     * survives unchanged.
     */
    @SerializedName("regCertNumber")
    private String regCertNumber;
    @SerializedName("drivingLicence")
    private String drivingLicence;

    public String getDrivingLicence() {
        return drivingLicence;
    }

    public String getInn() {
        return inn;
    }

    public String getRegCertNumber() {
        return regCertNumber;
    }

    /**
     * The parent's four fields are printed again through their getters instead of through
     * super.toString(). The printed label is this class's name, followed by all seven values.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PaymentProfileWithMetadata {");

        sb.append("firstName='").append(getFirstName()).append("', ");
        sb.append("middleName='").append(getMiddleName()).append("', ");
        sb.append("lastName='").append(getLastName()).append("', ");
        sb.append("address='").append(getAddress()).append("', ");
        sb.append("inn='").append(getInn()).append("', ");
        sb.append("regCertNumber='").append(getRegCertNumber()).append("', ");
        sb.append("drivingLicence='").append(getDrivingLicence()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
