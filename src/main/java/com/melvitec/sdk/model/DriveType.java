/*
 * Maps the drive-type strings found in JSON to these constants through their SerializedName
 * values.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum DriveType {

    @SerializedName("Rear")
    REAR, @SerializedName("Front")
    FRONT, @SerializedName("PartTimeAwd")
    PART_TIME_AWD, @SerializedName("Awd")
    AWD
}
