/*
 * Gson-mapped vehicle config holding one nested VehicleSections object, null when the sections key
 * is missing.
 */
package com.ralvadex.dm.lib.appconfig.model.features.vehicle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vehicle implements Serializable {

    @SerializedName("sections")
    private VehicleSections sections;

    public VehicleSections getSections() {
        return sections;
    }
}
