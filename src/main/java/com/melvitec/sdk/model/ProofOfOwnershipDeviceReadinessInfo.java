/*
 * Reports device readiness for an ownership proof as three flags read by Gson: engine off, online,
 * and a separate isReady flag. The class does not derive isReady from the other two; it keeps the
 * value as sent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProofOfOwnershipDeviceReadinessInfo implements Serializable {
    @SerializedName("engineIsOff")
    private Boolean engineIsOff;

    @SerializedName("online")
    private Boolean online;

    @SerializedName("isReady")
    private Boolean isReady;

    public Boolean getEngineIsOff() {
        return engineIsOff;
    }

    public Boolean getOnline() {
        return online;
    }

    public Boolean getIsReady() {
        return isReady;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ProofOfOwnershipDeviceReadinessInfo {");
        // Prints isReady first, then online and engineIsOff, which is the reverse of field order.
        sb.append("isReady='").append(getIsReady()).append('\'');
        sb.append(", online='").append(getOnline()).append('\'');
        sb.append(", engineIsOff='").append(getEngineIsOff()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
