/*
 * A FeedEvent that adds a count and a last event as a HistoryItemEvent; its text form shows these
 * with the inherited action type.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class FeedAggregatedEvent extends FeedEvent {

    @SerializedName("count")
    private Integer count;

    @SerializedName("lastEvent")
    private HistoryItemEvent lastEvent;

    /**
     * The count is a nullable Integer, so it is null rather than zero when the key is absent.
     */
    public Integer getCount() {
        return count;
    }

    public HistoryItemEvent getLastEvent() {
        return lastEvent;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FeedAggregatedEvent {");
        builder.append("actionType='").append(getActionType()).append("'");
        builder.append(", count='").append(getCount()).append("'");
        builder.append(", lastEvent='").append(getLastEvent()).append("'");
        builder.append("}");
        return builder.toString();
    }
}
