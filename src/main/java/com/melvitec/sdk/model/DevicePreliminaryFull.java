/*
 * Gathers a device's setup data: its number, configuration state, brand, model, configuration,
 * dealer, production year and VIN. It also holds two flags that say whether the vehicle data and
 * the VIN may be edited. Gson fills each field from the matching JSON key, and the class offers
 * only getters, so code cannot change an instance once it is built.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DevicePreliminaryFull implements Serializable {

    public PreliminaryBrand getBrand() {
        return brand;
    }

    @SerializedName("brand")
    private PreliminaryBrand brand;

    public Configuration getConfiguration() {
        return configuration;
    }

    @SerializedName("configuration")
    private Configuration configuration;

    /**
     * Device current configuration state
     */

    public DeviceConfigurationState getConfigurationState() {
        return configurationState;
    }

    /**
     * Uses the same enum as DeviceConfigurationInfo, so the values CONFIGURED, NEED_CONFIGURATION
     * and CONFIGURATION_IN_PROCESS apply here too, and an unknown string reads as null.
     */
    @SerializedName("configurationState")
    private DeviceConfigurationState configurationState;

    public PreliminaryDealer getDealer() {
        return dealer;
    }

    @SerializedName("dealer")
    private PreliminaryDealer dealer;

    /**
     * Device number
     */

    public String getDeviceNumber() {
        return deviceNumber;
    }

    @SerializedName("deviceNumber")
    private String deviceNumber;

    public PreliminaryModel getModel() {
        return model;
    }

    @SerializedName("model")
    private PreliminaryModel model;

    /**
     * VIN
     */

    public String getVin() {
        return vin;
    }

    /**
     * The VIN is kept as a plain String with no format check.
     */
    @SerializedName("vin")
    private String vin;

    /**
     * Year
     */

    public Integer getYear() {
        return year;
    }

    @SerializedName("year")
    private Integer year;

    /**
     * Indicates vehicle data is editable
     */


    public Boolean getIsVehicleDataEditable() {
        return isVehicleDataEditable;
    }

    /**
     * Boxed flags are null when the key is absent, so test them with Boolean.TRUE.equals rather
     * than unboxing them.
     */
    @SerializedName("isVehicleDataEditable")
    private Boolean isVehicleDataEditable;

    /**
     * Indicates VIN is editable
     */


    public Boolean getIsVinEditable() {
        return isVinEditable;
    }

    @SerializedName("isVinEditable")
    private Boolean isVinEditable;

    @Override
    public String toString() {
        // Lists the fields in its own order with every value quoted, for example year='2021', and
        // isVinEditable='null' when that flag was not sent.
        return "DevicePreliminaryFull {" +
            "deviceNumber='" + getDeviceNumber() + '\'' +
            ", configurationState='" + getConfigurationState() + '\'' +
            ", brand='" + getBrand() + '\'' +
            ", model='" + getModel() + '\'' +
            ", configuration='" + getConfiguration() + '\'' +
            ", dealer='" + getDealer() + '\'' +
            ", year='" + getYear() + '\'' +
            ", isVehicleDataEditable='" + getIsVehicleDataEditable() + '\'' +
            ", vin='" + getVin() + '\'' +
            ", isVinEditable='" + getIsVinEditable() + '\'' +
            '}';
    }
}
