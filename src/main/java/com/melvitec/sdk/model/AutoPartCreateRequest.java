/*
 * Body for creating an auto-part request: the dealer, vehicle and description from
 * AutoPartRequestBase plus a list of photo strings. All fields have setters, so the client can
 * build the body before Gson writes it.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AutoPartCreateRequest extends AutoPartRequestBase {
    @SerializedName("photoCollection")
    private List<String> photoCollection;

    public List<String> getPhotoCollection() {
        return this.photoCollection;
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list show in the request.
     */
    public void setPhotoCollection(List<String> photoCollection) {
        this.photoCollection = photoCollection;
    }

    @Override
    public String toString() {
        return "AutoPartCreateRequest {dealerId='" + this.getDealerId() + "', vehicleId='" + this.getVehicleId() + "', description='" + this.getDescription() + "', photoCollection='" + this.getPhotoCollection() + "'}";
    }
}
