package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * One history entry. The timestamp keeps the d_2 type as declared, and refId is passed through as
 * an opaque string.
 */
public class BaseHistoryItem implements Serializable {

    public HistoryItemType getType() {
        return type;
    }

    @SerializedName("type")
    private HistoryItemType type;

    public Instant getTimestamp() {
        return timestamp;
    }

    @SerializedName("timestamp")
    private Instant timestamp;

    public String getRefId() {
        return refId;
    }

    @SerializedName("refId")
    private String refId;

    @Override
    public String toString() {
        return "BaseHistoryItem {"
                + "type='" + getType() + "'"
                + ", timestamp='" + getTimestamp() + "'"
                + ", refId='" + getRefId() + "'"
                + "}";
    }
}
