/*
 * Wraps a ScheduleItem in a subclass that carries a string id, copying the enabled flag, hour,
 * minute and seven day flags one by one. Equality and hashing use only the id, so an item
 * converted to LocalScheduleItem and back still matches the original.
 */
package com.ralvadex.dm.lib.data.schedule;

import com.melvitec.sdk.model.ScheduleItem;

import java.util.Objects;
import java.util.UUID;

public class IdentifiedScheduleItem extends ScheduleItem {

    /**
     * Marked transient, so Java serialization, and any serializer that honours the modifier,
     * leaves it out.
     */
    private final transient String id;

    /**
     * Keeps the given id, which may be null; Objects.equals then treats two null ids as equal.
     */
    public IdentifiedScheduleItem(String id, ScheduleItem scheduleItem) {
        this.id = id;
        this.setEnabled(scheduleItem.getEnabled());
        this.setHour(scheduleItem.getHour());
        this.setMinute(scheduleItem.getMinute());
        this.setMonday(scheduleItem.getMonday());
        this.setTuesday(scheduleItem.getTuesday());
        this.setWednesday(scheduleItem.getWednesday());
        this.setThursday(scheduleItem.getThursday());
        this.setFriday(scheduleItem.getFriday());
        this.setSaturday(scheduleItem.getSaturday());
        this.setSunday(scheduleItem.getSunday());
    }

    /**
     * Draws a fresh random UUID, so two wraps of the same ScheduleItem never equal each other.
     */
    public IdentifiedScheduleItem(ScheduleItem scheduleItem) {
        this.id = UUID.randomUUID().toString();
        this.setEnabled(scheduleItem.getEnabled());
        this.setHour(scheduleItem.getHour());
        this.setMinute(scheduleItem.getMinute());
        this.setMonday(scheduleItem.getMonday());
        this.setTuesday(scheduleItem.getTuesday());
        this.setWednesday(scheduleItem.getWednesday());
        this.setThursday(scheduleItem.getThursday());
        this.setFriday(scheduleItem.getFriday());
        this.setSaturday(scheduleItem.getSaturday());
        this.setSunday(scheduleItem.getSunday());
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means a plain ScheduleItem never equals this one, and differing
        // hours or days never matter.
        if (o == null || getClass() != o.getClass()) return false;
        IdentifiedScheduleItem that = (IdentifiedScheduleItem) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
