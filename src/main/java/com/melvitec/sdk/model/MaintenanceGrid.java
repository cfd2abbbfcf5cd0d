/*
 * Gson target for a response whose "result" JSON array becomes a list of MaintenanceGridItem rows;
 * getResult returns that stored list.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MaintenanceGrid implements Serializable {


    /**
     * Null when the JSON has no result property.
     */
    @SerializedName("result")
    private List<MaintenanceGridItem> result;

    public List<MaintenanceGridItem> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "MaintenanceGrid {" + "result='" + getResult() + '\'' + "}";
    }
}
