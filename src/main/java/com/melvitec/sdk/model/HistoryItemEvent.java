/*
 * A single event entry built on BaseHistoryItem, with its action type and a Coordinate location.
 * HistoryAggregatedEvent keeps one of these as lastEvent, and HistoryItemEvents holds a list of
 * them.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class HistoryItemEvent extends BaseHistoryItem {
    @SerializedName("actionType")
    private HistoryActionType actionType;
    @SerializedName("location")
    private Coordinate location;

    /**
     * Gets actionType
     * @return actionType
     */
    public HistoryActionType getActionType() {
        return actionType;
    }

    /**
     * Gets location
     * @return location
     */
    public Coordinate getLocation() {
        return location;
    }

    /**
     * Prints the three inherited base fields before the two declared here.
     */
    @Override
    public String toString() {
        return "HistoryItemEvent {" +
               "type='" + getType() + "'" +
               ", timestamp='" + getTimestamp() + "'" +
               ", refId='" + getRefId() + "'" +
               ", actionType='" + getActionType() + "'" +
               ", location='" + getLocation() + "'" +
               '}';
    }
}
