package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * PATCH body for one inbox message.
 */
public class PushInboxMessageUpdate implements Serializable {

    @SerializedName("isRead")
    private Boolean read;

    public PushInboxMessageUpdate(Boolean read) {
        this.read = read;
    }

    public Boolean getRead() {
        return read;
    }
}
