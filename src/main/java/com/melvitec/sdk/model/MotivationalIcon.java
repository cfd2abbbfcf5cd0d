/*
 * Icon levels mapped by Gson from JSON names: Unknown to UNKNOWN and Level1 through Level6 to
 * LEVEL1 through LEVEL6, declared in order so ordinal() runs from 0 to 6.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum MotivationalIcon {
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
    LEVEL6
}
