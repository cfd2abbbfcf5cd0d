package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.d_2;

/**
 * Time slot bound to an object.
 */
public class TimeSlotItem implements Serializable {

    @SerializedName("end")
    private d_2 end;

    @SerializedName("objectId")
    private String objectId;

    @SerializedName("start")
    private d_2 start;

    public d_2 getEnd() {
        return end;
    }

    public String getObjectId() {
        return objectId;
    }

    public d_2 getStart() {
        return start;
    }

    @Override
    public String toString() {
        return "TimeSlotItem {" +
                "start='" + getStart() + '\'' +
                ", end='" + getEnd() + '\'' +
                ", objectId='" + getObjectId() + '\'' +
                '}';
    }
}
