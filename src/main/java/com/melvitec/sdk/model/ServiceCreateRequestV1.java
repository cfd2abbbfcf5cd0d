/*
 * Adds a list of photo identifiers to the shared booking fields, giving the body that is sent when
 * creating a service request.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Create request service info model
 */
public class ServiceCreateRequestV1 extends ServiceBaseRequestV1 {
    /**
     * The setter keeps the caller's list reference as is, so edits made to that list after setting
     * still show up when the request is serialized.
     */
    @SerializedName("photoCollection")
    private List<String> photoCollection;

    /**
     * Get list of loaded photos identifiers.
     * @return list of photos identifiers
     */
    public List<String> getPhotoCollection() {
        return photoCollection;
    }

    /**
     * Set all photos identifiers.
     * @param photoCollection list of photos identifiers.
     */
    public void setPhotoCollection(List<String> photoCollection) {
        this.photoCollection = photoCollection;
    }

    /**
     * Repeats every base field by hand instead of calling super.toString, so a field added to
     * ServiceBaseRequestV1 must also be added here to appear in logs.
     */
    @Override
    public String toString() {
        return "ServiceCreateRequest {" +
                "dealerId='" + getDealerId() + '\'' +
                ", vehicleId='" + getVehicleId() + '\'' +
                ", dateStart='" + getDateStart() + '\'' +
                ", dateEnd='" + getDateEnd() + '\'' +
                ", description='" + getDescription() + '\'' +
                ", servicemanId='" + getServicemanId() + '\'' +
                ", replacementCarOrdered='" + getReplacementCarOrdered() + '\'' +
                ", taxiOrdered='" + getTaxiOrdered() + '\'' +
                ", repairType='" + getRepairType() + '\'' +
                ", photoCollection='" + getPhotoCollection() + '\'' +
                '}';
    }
}
