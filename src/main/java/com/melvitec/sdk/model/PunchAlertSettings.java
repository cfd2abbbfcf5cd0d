package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Whether the punch (impact) alert is on and how strong an impact sets it off.
 */
public class PunchAlertSettings implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("level")
    private Integer level;

    public PunchAlertSettings() {
    }

    public PunchAlertSettings(Boolean enabled, Integer level) {
        this.enabled = enabled;
        this.level = level;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getLevel() {
        return level;
    }

    @Override
    public String toString() {
        return "PunchAlertSettings {"
                + "enabled='" + enabled + "'"
                + ", level='" + level + "'"
                + "}";
    }
}
