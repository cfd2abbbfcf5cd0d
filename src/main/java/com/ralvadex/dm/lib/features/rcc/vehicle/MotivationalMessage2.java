/*
 * Gson model of a titled text message attached to a DrivingScore. The icon field and its IconLevel
 * enum are marked deprecated; IconLevel matches the strings "Unknown" and "Level1" to "Level6",
 * unlike the numeric strings that DrivingRank uses.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.ralvadex.dm.lib.app.model.BaseItem;
import com.google.gson.annotations.SerializedName;

public class MotivationalMessage2 extends BaseItem {
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    @Deprecated
    @SerializedName("icon")
    private IconLevel icon;

    @Deprecated
    public enum IconLevel {
        @SerializedName("Unknown")
        UNKNOWN,
        @SerializedName("Level1")
        LEVEL1,
        @SerializedName("Level2")
        LEVEL2,
        @SerializedName("Level3")
        LEVEL3,
        @SerializedName("Level4")
        LEVEL4,
        @SerializedName("Level5")
        LEVEL5,
        @SerializedName("Level6")
        LEVEL6,
    }
}
