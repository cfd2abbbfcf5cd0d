/*
 * Wraps the list of HistoryItemEvent objects that Gson reads from the "items" key. The getter
 * returns that list itself, and there is no setter.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HistoryItemEvents implements Serializable {
    @SerializedName("items")
    private List<HistoryItemEvent> items;

    public List<HistoryItemEvent> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "DeviceHistory {" +
               "items='" + getItems() + "'" +
               '}';
    }
}
