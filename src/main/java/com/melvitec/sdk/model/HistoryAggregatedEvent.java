/*
 * A HistoryEvent that adds a count and a HistoryItemEvent held as lastEvent. The action type comes
 * from the superclass.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class HistoryAggregatedEvent extends HistoryEvent {
    @SerializedName("count")
    private Integer count;
    @SerializedName("lastEvent")
    private HistoryItemEvent lastEvent;

    /**
     * Gets count
     * @return count
     */
    public Integer getCount() {
        return count;
    }

    /**
     * Gets lastEvent
     * @return lastEvent
     */
    public HistoryItemEvent getLastEvent() {
        return lastEvent;
    }

    /**
     * Printing lastEvent calls that event's own toString, so the text nests the inner event's
     * type, timestamp, refId, action and location.
     */
    @Override
    public String toString() {
        return "HistoryAggregatedEvent {" +
               "actionType='" + getActionType() + "'" +
               ", count='" + getCount() + "'" +
               ", lastEvent='" + getLastEvent() + "'" +
               '}';
    }
}
