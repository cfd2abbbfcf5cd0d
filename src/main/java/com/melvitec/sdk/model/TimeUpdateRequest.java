package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.d_2;

/**
 * Request to change start and end dates.
 */
public class TimeUpdateRequest implements Serializable {

    @SerializedName("dateEnd")
    private d_2 dateEnd;

    @SerializedName("dateStart")
    private d_2 dateStart;

    public d_2 getDateEnd() {
        return dateEnd;
    }

    public d_2 getDateStart() {
        return dateStart;
    }

    @Override
    public String toString() {
        return "TimeUpdateRequest {" +
                "dateStart='" + getDateStart() + '\'' +
                ", dateEnd='" + getDateEnd() + '\'' +
                '}';
    }
}
