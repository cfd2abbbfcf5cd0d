/*
 * Wraps the list of taxes returned by a tax search together with the payload's
 * externalSearchPerformed flag, both read from JSON by Gson.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Collection of taxes.
 */
public class TaxSearchResponse implements Serializable {

    @SerializedName("externalSearchPerformed")
    private Boolean externalSearchPerformed;

    /**
     * The element type is the base Tax, so Gson builds plain Tax objects here, without inn values.
     */
    @SerializedName("result")
    private List<Tax> result;

    public List<Tax> getResult() {
        return result;
    }

    public Boolean getExternalSearchPerformed() {
        return externalSearchPerformed;
    }

    @Override
    public String toString() {
        return "TaxSearchResponse {" +
                "externalSearchPerformed='" + getExternalSearchPerformed() + '\'' +
                ", result='" + getResult() + '\'' +
                '}';
    }
}
