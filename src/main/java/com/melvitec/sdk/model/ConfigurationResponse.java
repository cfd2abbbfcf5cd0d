/*
 * Returns a list of activations with a separate totalCount. The two come from different keys, so
 * totalCount need not equal the size of items, and either is null when its key is missing.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Ответ с активациями
 */

public class ConfigurationResponse implements Serializable {

    @SerializedName("items")
    private List<Configuration> items;

    @SerializedName("totalCount")
    private Integer totalCount;

    /**
     * Список активаций
     */

    public List<Configuration> getItems() {
        return items;
    }

    /**
     * Общее количество
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    @Override
    public String toString() {
        return "ConfigurationResponse {" +
                "items='" + getItems() + '\'' +
                ", totalCount='" + getTotalCount() + '\'' +
                '}';
    }
}
