/*
 * Bundles dealer id, model id, production year and VIN for a configuration call, each field bound
 * to the JSON key of the same name.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The class declares no constructor or setters, so code cannot fill these fields directly;
 * instances get their values from deserialization.
 */
public class DeviceConfigurationRequest implements Serializable {
    /**
     * Id of the dealer
     */

    public String getDealerId() {
        return dealerId;
    }

    @SerializedName("dealerId")
    private String dealerId;

    /**
     * Id of the vehicle model
     */

    public String getModelId() {
        return modelId;
    }

    @SerializedName("modelId")
    private String modelId;

    /**
     * Year of production of the vehicle
     */

    public Integer getYear() {
        return year;
    }

    @SerializedName("year")
    private Integer year;

    /**
     * VIN number
     */

    public String getVin() {
        return vin;
    }

    @SerializedName("vin")
    private String vin;

    @Override
    public String toString() {
        // Fields print in declaration order with every value quoted, so a year of 2019 appears as
        // year='2019' and a missing one as year='null'.
        return "DeviceConfigurationRequest {" +
            "dealerId='" + getDealerId() + '\'' +
            ", modelId='" + getModelId() + '\'' +
            ", year='" + getYear() + '\'' +
            ", vin='" + getVin() + '\'' +
            '}';
    }
}
