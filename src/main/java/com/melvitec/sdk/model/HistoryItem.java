/*
 * A history entry built on BaseHistoryItem, whose type, timestamp and refId it prints. It adds a
 * category, two permission flags, a duration, a list of events and a current marker. The parking,
 * route, towing and beginning-of-time entries all extend it. Only the category has a setter, so it
 * is the one field callers can change after Gson fills the rest.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryItem extends BaseHistoryItem {
    @SerializedName("canBeRemoved")
    private Boolean canBeRemoved;
    @SerializedName("canSetCategory")
    private Boolean canSetCategory;
    @SerializedName("category")
    private HistoryItemCategory category;
    /**
     * The duration is a count of whole seconds in a boxed Integer, so 90 means a minute and a
     * half, and a missing key gives null.
     */
    @SerializedName("durationSeconds")
    private Integer durationSeconds;
    /**
     * Because HistoryAggregatedEvent extends HistoryEvent, this list can hold both plain and
     * aggregated events.
     */
    @SerializedName("events")
    private List<HistoryEvent> events;
    @SerializedName("isCurrent")
    private Boolean isCurrent;

    /**
     * Gets category
     * @return category
     */
    public HistoryItemCategory getCategory() {
        return category;
    }

    /**
     * Gets durationSeconds
     * @return durationSeconds
     */
    public Integer getDurationSeconds() {
        return durationSeconds;
    }

    /**
     * Gets events
     * @return events
     */
    public List<HistoryEvent> getEvents() {
        return events;
    }

    /**
     * Признак возможности удаления
     * 
     * @return canBeRemoved
     */
    public Boolean getCanBeRemoved() {
        return canBeRemoved;
    }

    /**
     * Возможность категоризации
     * @return canSetCategory
     */
    public Boolean getCanSetCategory() {
        return canSetCategory;
    }

    /**
     * Текущая поездка
     * @return isCurrent
     */
    public Boolean getIsCurrent() {
        return isCurrent;
    }

    public void setCategory(HistoryItemCategory category) {
        this.category = category;
    }

    @Override
    public String toString() {
        return "HistoryItem {" +
               "type='" + getType() + "'" +
               ", timestamp='" + getTimestamp() + "'" +
               ", refId='" + getRefId() + "'" +
               ", category='" + getCategory() + "'" +
               ", canBeRemoved='" + getCanBeRemoved() + "'" +
               ", canSetCategory='" + getCanSetCategory() + "'" +
               ", events='" + getEvents() + "'" +
               ", isCurrent='" + getIsCurrent() + "'" +
               ", durationSeconds='" + getDurationSeconds() + "'" +
               '}';
    }
}
