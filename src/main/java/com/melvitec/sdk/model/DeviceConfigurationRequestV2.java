/*
 * Describes a configuration call by dealer id, configuration id, production year and VIN, keyed
 * for Gson by the field names. It can be built in code through its four-argument constructor,
 * while Gson uses the empty constructor when reading.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceConfigurationRequestV2 implements Serializable {
    /**
     * Id of the configuration
     */

    public String getConfigurationId() {
        return configurationId;
    }

    @SerializedName("configurationId")
    private String configurationId;

    /**
     * Id of the dealer
     */

    public String getDealerId() {
        return dealerId;
    }

    @SerializedName("dealerId")
    private String dealerId;

    /**
     * VIN number
     */

    public String getVin() {
        return vin;
    }

    @SerializedName("vin")
    private String vin;

    /**
     * Year of production of the vehicle
     */

    public Integer getYear() {
        return year;
    }

    @SerializedName("year")
    private Integer year;

    /**
     * Leaves every field null; Gson calls it and then writes the fields by reflection.
     */
    public DeviceConfigurationRequestV2() {
    }

    /*
     * All args constructor
     *
     */
    public DeviceConfigurationRequestV2(final String dealerId, final String configurationId, final Integer year,
            final String vin) {
        // The parameters come in the order dealerId, configurationId, year, vin, which differs
        // from the order the fields are declared in; both ids are Strings, so swapped arguments
        // still compile.
        this.dealerId = dealerId;
        this.configurationId = configurationId;
        this.year = year;
        this.vin = vin;
    }

    @Override
    public String toString() {
        // Prints dealerId first, following the constructor order rather than the field order.
        return "DeviceConfigurationRequestV2 {" +
            "dealerId='" + getDealerId() + '\'' +
            ", configurationId='" + getConfigurationId() + '\'' +
            ", year='" + getYear() + '\'' +
            ", vin='" + getVin() + '\'' +
            '}';
    }
}
