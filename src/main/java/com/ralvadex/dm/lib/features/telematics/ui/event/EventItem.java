/*
 * Wraps a history event together with a selection flag that EventAdapter reads to highlight a row.
 */
package com.ralvadex.dm.lib.features.telematics.ui.event;

import com.melvitec.sdk.model.HistoryItemEvent;

import java.util.Objects;

public class EventItem {

    private final HistoryItemEvent event;

    /**
     * Starts unselected; this class has no setter for it.
     */
    private boolean selected = false;


    public EventItem(HistoryItemEvent event) {
        this.event = event;
    }

    public HistoryItemEvent getEvent() {
        return event;
    }
    
    public boolean isSelected() {
        return selected;
    }

    /**
     * Equality and hashCode use only the wrapped event, so two wrappers of equal events match even
     * when one is selected and the other is not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || EventItem.class != o.getClass()) return false;
        EventItem eventItem = (EventItem) o;
        return Objects.equals(event, eventItem.event);
    }

    @Override
    public int hashCode() {
        return Objects.hash(event);
    }
}
