/*
 * Pairs a "titleKey" string with a list of ServicesItem values read from "sections"; Gson maps
 * each JSON string to an enum constant, and either field is null when its key is missing.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.services;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServicesGroup implements Serializable {

    @SerializedName("sections")
    private List<ServicesItem> sections;
    @SerializedName("titleKey")
    private String titleKey;

    public ServicesGroup() {
    }

    public List<ServicesItem> getSections() {
        return sections;
    }

    public String getTitleKey() {
        return titleKey;
    }
}
