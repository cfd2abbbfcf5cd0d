package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Single percentage value. It is boxed, so it is null when absent; the shown code does not fix its
 * range.
 */
public class PercentResponse implements Serializable {
    @SerializedName("percent")
    private Double percent;

    public Double getPercent() {
        return percent;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PercentResponse {");

        sb.append("percent='").append(getPercent()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
