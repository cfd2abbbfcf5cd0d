/*
 * Holds one HistoryActionType that Gson reads from the "actionType" key. HistoryAggregatedEvent
 * extends this class, and HistoryItem keeps a list of these events.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryEvent implements Serializable {
    @SerializedName("actionType")
    private HistoryActionType actionType;

    /**
     * Gets actionType
     * @return actionType
     */
    public HistoryActionType getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "HistoryEvent {" +
               "actionType='" + getActionType() + "'" +
               '}';
    }
}
