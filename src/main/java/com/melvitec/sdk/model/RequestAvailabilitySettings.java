/*
 * Holds seven nullable flags that Gson reads from JSON, each under the key that matches its field
 * name. Every flag has two accessors, one prefixed get and one prefixed is, and both return the
 * same field, so the two names always give the same value. equals and hashCode cover all seven
 * flags. Two instances are equal only when every pair of flags matches, and a null flag matches
 * only another null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class RequestAvailabilitySettings {
    /**
     * Boxed Boolean rather than boolean, so a key missing from the JSON stays null instead of
     * turning into false.
     */
    @SerializedName("isMaintenanceAvailable") 
    private Boolean isMaintenanceAvailable;
    @SerializedName("isServiceAvailable") 
    private Boolean isServiceAvailable;
    @SerializedName("isInsuranceAvailable") 
    private Boolean isInsuranceAvailable;
    @SerializedName("isPartsAvailable") 
    private Boolean isPartsAvailable;
    @SerializedName("isLifestyleAvailable") 
    private Boolean isLifestyleAvailable;
    @SerializedName("isTestDriveAvailable") 
    private Boolean isTestDriveAvailable;
    @SerializedName("isCreditAvailable") 
    private Boolean isCreditAvailable;

    /**
     * The class has no setters, so after this constructor the fields change only through
     * reflection, as Gson uses when it reads JSON.
     */
    public RequestAvailabilitySettings() {
    }

    /**
     * Gets is maintenance available
     * 
     * @return Is maintenance available
     **/
    public Boolean getMaintenanceAvailable() {
        // May return null; testing the result directly in an if or with ! unboxes it and throws
        // NullPointerException when the flag was missing.
        return this.isMaintenanceAvailable;
    }
    /**
     * Gets is service available
     * 
     * @return Is service available
     **/
    public Boolean getServiceAvailable() {
        return this.isServiceAvailable;
    }
    /**
     * Gets is insurance available
     * 
     * @return Is insurance available
     **/
    public Boolean getInsuranceAvailable() {
        return this.isInsuranceAvailable;
    }
    /**
     * Gets is parts available
     * 
     * @return Is parts available
     **/
    public Boolean getPartsAvailable() {
        return this.isPartsAvailable;
    }
    /**
     * Gets is lifestyle available
     * 
     * @return Is lifestyle available
     **/
    public Boolean getLifestyleAvailable() {
        return this.isLifestyleAvailable;
    }
    /**
     * Gets is test drive available
     * 
     * @return Is test drive available
     **/
    public Boolean getTestDriveAvailable() {
        return this.isTestDriveAvailable;
    }
    /**
     * Gets is credit available
     * 
     * @return Is credit available
     **/
    public Boolean getCreditAvailable() {
        return this.isCreditAvailable;
    }


    /** The flags under their field names, as the Kotlin callers read them. */
    public Boolean isMaintenanceAvailable() {
        // Returns the same field as getMaintenanceAvailable, so the two accessors can never
        // disagree; the same pairing holds for each flag below.
        return this.isMaintenanceAvailable;
    }

    public Boolean isServiceAvailable() {
        return this.isServiceAvailable;
    }

    public Boolean isInsuranceAvailable() {
        return this.isInsuranceAvailable;
    }

    public Boolean isPartsAvailable() {
        return this.isPartsAvailable;
    }

    public Boolean isLifestyleAvailable() {
        return this.isLifestyleAvailable;
    }

    public Boolean isTestDriveAvailable() {
        return this.isTestDriveAvailable;
    }

    public Boolean isCreditAvailable() {
        return this.isCreditAvailable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // instance of this class, even when every flag matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RequestAvailabilitySettings requestAvailabilitySettings = (RequestAvailabilitySettings) o;
        // Objects.equals treats two nulls as equal, so an instance whose flags are all null equals
        // any other instance whose flags are all null.
        return Objects.equals(this.isMaintenanceAvailable, requestAvailabilitySettings.isMaintenanceAvailable) &&
                Objects.equals(this.isServiceAvailable, requestAvailabilitySettings.isServiceAvailable) &&
                Objects.equals(this.isInsuranceAvailable, requestAvailabilitySettings.isInsuranceAvailable) &&
                Objects.equals(this.isPartsAvailable, requestAvailabilitySettings.isPartsAvailable) &&
                Objects.equals(this.isLifestyleAvailable, requestAvailabilitySettings.isLifestyleAvailable) &&
                Objects.equals(this.isTestDriveAvailable, requestAvailabilitySettings.isTestDriveAvailable) &&
                Objects.equals(this.isCreditAvailable, requestAvailabilitySettings.isCreditAvailable);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, in a fixed order, so equal objects
        // get equal hash codes; a null flag hashes as zero.
        return Objects.hash(isMaintenanceAvailable, isServiceAvailable, isInsuranceAvailable, isPartsAvailable, isLifestyleAvailable, isTestDriveAvailable, isCreditAvailable);
    }

    @Override
    public String toString() {
        // Prints every flag, and a missing one appears as the text null.
        return "RequestsSettings{" + 
                "isMaintenanceAvailable=" + isMaintenanceAvailable +
                ", isServiceAvailable=" + isServiceAvailable +
                ", isInsuranceAvailable=" + isInsuranceAvailable +
                ", isPartsAvailable=" + isPartsAvailable +
                ", isLifestyleAvailable=" + isLifestyleAvailable +
                ", isTestDriveAvailable=" + isTestDriveAvailable +
                ", isCreditAvailable=" + isCreditAvailable +
                '}';
    }
}
