/*
 * Dealer content sections; for each constant the Gson SerializedName string and the value returned
 * by getValue are the same text.
 */
package com.ralvadex.dm.lib.features.dealers.model;

import com.google.gson.annotations.SerializedName;

public enum DealerSection {
    @SerializedName("News")
    NEWS("News"),
    @SerializedName("SpecialOffers")
    SPECIALOFFERS("SpecialOffers"),
    @SerializedName("Dealers")
    DEALERS("Dealers"),
    @SerializedName("Employees")
    EMPLOYEES("Employees");

    private String value;

    DealerSection(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
