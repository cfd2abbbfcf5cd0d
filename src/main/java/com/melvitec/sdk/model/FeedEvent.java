/*
 * Holds one feed action kind that Gson reads from the "actionType" key. The field has no setter,
 * so outside code can only read it.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedEvent implements Serializable {
    @SerializedName("actionType")
    private FeedActionType actionType;

    /**
     * Gets actionType
     * @return actionType
     */
    public FeedActionType getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "FeedEvent {" +
               "actionType='" + getActionType() + "'" +
               '}';
    }
}
