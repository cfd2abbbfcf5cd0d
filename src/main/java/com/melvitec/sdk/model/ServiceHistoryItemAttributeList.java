/*
 * Groups ServiceHistoryItemAttribute lines with a totalSum read straight from the JSON. Nothing
 * here adds up the item sums, so totalSum can differ from them, and it is null when the key is
 * absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServiceHistoryItemAttributeList implements Serializable {

    @SerializedName("items")
    private List<ServiceHistoryItemAttribute> items;

    @SerializedName("totalSum")
    private Double totalSum;

    public List<ServiceHistoryItemAttribute> getItems() {
        return items;
    }

    public Double getTotalSum() {
        return totalSum;
    }

    @Override
    public String toString() {
        return "ServiceItemList {" +
                "items='" + getItems() + '\'' +
                ", totalSum='" + getTotalSum() + '\'' +
                '}';
    }

}
