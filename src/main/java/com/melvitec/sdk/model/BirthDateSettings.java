/*
 * Holds the BirthDateFormat Gson reads from the "format" key; under Gson's default enum handling
 * an unrecognised string leaves the field null, as a missing key does.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BirthDateSettings implements Serializable {
    @SerializedName("format")
    private BirthDateFormat format;

    public BirthDateFormat getFormat() {
        return format;
    }

    @Override
    public String toString() {
        return "BirthDateSettings {"
                + "format='" + getFormat() + "'"
                + "}";
    }
}
