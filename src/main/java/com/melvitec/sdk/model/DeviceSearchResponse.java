package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Class describes information about searched devices response
 */
public class DeviceSearchResponse implements Serializable {

    //******** MEMBERS **********

    @SerializedName(value = "items")
    private List<DeviceShortInfo> items;

    /**
     * The total counts every match, not just this page, so it can be larger than the size of
     * items.
     */
    @SerializedName(value = "totalCount")
    private Integer totalCount;

    //******** METHODS **********

    /**
     * Returns list of devices corresponding to given search criteria
     * @return devices list
     */
    public List<DeviceShortInfo> getItems() {
        // This is null, not empty, when the response has no items key; callers must check before
        // iterating.
        return items;
    }

    /**
     * Returns information about total number of devices corresponding to given search criteria
     * @return devices number
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The items list prints through each DeviceShortInfo toString, so a large page makes a
        // long string.
        return "DeviceSearchResponse {" +
                "items='" + getItems() + '\'' +
                ", totalCount='" + getTotalCount() + '\'' +
                '}';
    }
}
