/*
 * Auto-start settings that hold one boxed duration. The no-argument constructor gives Gson an
 * empty instance to fill, and the other constructor builds a value to send.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutoStartSettings implements Serializable {
    @SerializedName("duration")
    private Integer duration;

    public AutoStartSettings() {
    }

    public Integer getDuration() {
        return this.duration;
    }

    @Override
    public String toString() {
        return "AutoStartSettings {duration='" + this.getDuration() + "'}";
    }

    public AutoStartSettings(Integer duration) {
        this.duration = duration;
    }
}
