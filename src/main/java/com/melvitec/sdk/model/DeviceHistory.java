/*
 * Holds a device's history entries as a list of HistoryItem read from the items key.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeviceHistory implements Serializable {
    /**
     * Collection of the history items
     */

    public List<HistoryItem> getItems() {
        return items;
    }

    /**
     * Left null when items is missing from the JSON, and toString then prints items='null'.
     */
    @SerializedName("items")
    private List<HistoryItem> items;

    @Override
    public String toString() {
        return "DeviceHistory {" +
            "items='" + getItems() + '\'' +
            '}';
    }
}
