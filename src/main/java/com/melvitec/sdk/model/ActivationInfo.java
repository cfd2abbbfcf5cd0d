/*
 * Holds an activation's state as read from JSON: a status step, start and end instants, and
 * whether it can be continued. ActivationStartInfo extends it with a device number.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

public class ActivationInfo implements Serializable {
    @SerializedName("status")
    private ActivationStatus status;
    @SerializedName("startDate")
    private Instant startDate;
    @SerializedName("endDate")
    private Instant endDate;
    /**
     * Boxed Boolean, so a missing key gives null rather than false, and unboxing it without a
     * check would throw.
     */
    @SerializedName("canBeContinued")
    private Boolean canBeContinued;

    public Instant getEndDate() {
        return this.endDate;
    }

    public Instant getStartDate() {
        return this.startDate;
    }

    public ActivationStatus getStatus() {
        return this.status;
    }

    public Boolean getCanBeContinued() {
        return this.canBeContinued;
    }

    @Override
    public String toString() {
        return "ActivationInfo {status='" + this.getStatus() + "', startDate='" + this.getStartDate() + "', endDate='" + this.getEndDate() + "', canBeContinued='" + this.getCanBeContinued() + "'}";
    }
}
