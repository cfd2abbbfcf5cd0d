package com.ralvadex.dm.lib.appconfig.model.features.dashboard.carindicators;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One indicator entry, keyed in JSON by "name". The two icon flags are primitives, so a missing
 * key reads as false.
 */
public class CarIndicator implements Serializable {

    @SerializedName("name")
    private IndicatorType indicatorType;

    @SerializedName("listCustomIcon")
    private boolean listCustomIcon;

    @SerializedName("boxCustomIcon")
    private boolean boxCustomIcon;

    /**
     * An entry may ask for the plain list row instead of the dashboard tile; a missing key reads
     * as false, the tile.
     */
    @SerializedName("simple")
    private boolean simple;

    /**
     * Null when "name" is absent or does not match any IndicatorType constant.
     */
    public IndicatorType getIndicatorType() {
        return indicatorType;
    }

    public boolean isBoxCustomIcon() {
        return boxCustomIcon;
    }

    public boolean isListCustomIcon() {
        return listCustomIcon;
    }

    // The names the dashboard indicators read the entry by.

    public IndicatorType getType() {
        return indicatorType;
    }

    public boolean hasCustomBoxIcon() {
        return boxCustomIcon;
    }

    public boolean hasCustomListIcon() {
        return listCustomIcon;
    }

    public boolean isSimple() {
        return simple;
    }
}
