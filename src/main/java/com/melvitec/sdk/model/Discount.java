/*
 * Holds one discount as Gson reads it from JSON: whether a discount applies, its percentage and
 * the last instant it is valid. The fields have read-only getters and a one-line text form for
 * logs.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

public class Discount implements Serializable {

    @SerializedName("lastDate")
    private Instant lastDate;

    /**
     * The JSON key is spelled "persent". Gson reads the key named in the annotation, not the field
     * name, so the annotation must keep that spelling to match the payload.
     */
    @SerializedName("persent")
    private Integer persent;

    @SerializedName("hasDiscount")
    private Boolean hasDiscount;

    public Instant getLastDate() {
        return lastDate;
    }

    public Integer getPersent() {
        return persent;
    }

    public Boolean getHasDiscount() {
        return hasDiscount;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Discount {");
        builder.append("hasDiscount='").append(getHasDiscount()).append("'");
        builder.append(", lastDate='").append(getLastDate()).append("'");
        builder.append(", persent='").append(getPersent()).append("'");
        builder.append("}");
        return builder.toString();
    }
}
