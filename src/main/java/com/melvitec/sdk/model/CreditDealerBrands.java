/*
 * Pairs a dealer id with a list of brand strings, which Gson reads from "dealerId" and "brands".
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CreditDealerBrands implements Serializable {
    @SerializedName("dealerId")
    private String dealerId;
    /**
     * Null if the key is missing. The getter returns this same list, so changes a caller makes to
     * it show up in this object.
     */
    @SerializedName("brands")
    private List<String> brands;

    public List<String> getBrands() {
        return brands;
    }

    public String getDealerId() {
        return dealerId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CreditDealerBrands {");
        sb.append("dealerId='").append(getDealerId()).append("'");
        sb.append(", brands='").append(getBrands()).append("'");
        sb.append('}');
        return sb.toString();
    }
}
