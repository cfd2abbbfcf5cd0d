/*
 * One line of a service history breakdown: a description and a boxed Double sum, both null when
 * missing from the JSON. Lists of these are held by ServiceHistoryItemAttributeList, and toString
 * prints them under the label ServiceItem.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceHistoryItemAttribute implements Serializable {
    @SerializedName("description")
    private String description;

    @SerializedName("sum")
    private Double sum;

    public String getDescription() {
        return description;
    }

    public Double getSum() {
        return sum;
    }

    @Override
    public String toString() {
        return "ServiceItem {" +
                "description='" + getDescription() + '\'' +
                ", sum='" + getSum() + '\'' +
                '}';
    }
}
