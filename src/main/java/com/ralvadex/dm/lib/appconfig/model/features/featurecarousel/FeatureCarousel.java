/*
 * Gson-mapped carousel config holding an enabled flag and an ordered FeatureType list;
 * getFeatureTypes and isEnabled simply forward to the plain getters, so both names return the same
 * values.
 */
package com.ralvadex.dm.lib.appconfig.model.features.featurecarousel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeatureCarousel  {

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("items")
    private List<FeatureType> items;

    public Boolean getEnabled() {
        return enabled;
    }

    public List<FeatureType> getItems() {
        return items;
    }

    /** The names AppConfigLookup reads the carousel by. */
    public List<FeatureType> getFeatureTypes() {
        return getItems();
    }

    public Boolean isEnabled() {
        return getEnabled();
    }
}
