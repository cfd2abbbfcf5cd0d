/*
 * Turns an IdentifiedScheduleItem, whose time is held relative to a zero offset, into a local-time
 * copy and back again. The constructor adds a zone offset to the time. When the sum crosses
 * midnight it rotates the seven day flags by one day. toScheduleItem subtracts the same stored
 * offset, rotates the other way and keeps the schedule id. Between the two, the days and time can
 * be edited through the setters and clearDays, and items sort by local time of day.
 */
package com.ralvadex.dm.lib.data.schedule;

import com.melvitec.sdk.model.ScheduleItem;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

public class LocalScheduleItem implements Comparable<LocalScheduleItem> {
    private String scheduleId;
    private Boolean enabled;
    private Integer hour;
    private Integer minute;
    private Boolean monday;
    private Boolean tuesday;
    private Boolean wednesday;
    private Boolean thursday;
    private Boolean friday;
    private Boolean saturday;
    private Boolean sunday;
    /**
     * Captured once at construction and reused by toScheduleItem, so the round trip undoes exactly
     * this shift even if the zone's offset has changed since.
     */
    private final int offsetMinutes;

    public static LocalScheduleItem ofNow(IdentifiedScheduleItem schedule) {
        return ofTime(schedule, ZoneId.systemDefault());
    }

    public static LocalScheduleItem ofTime(IdentifiedScheduleItem schedule, ZoneId time) {
        // Uses the zone's offset at the current instant, so the shift follows today's
        // daylight-saving state rather than the one in force on the scheduled day.
        return ofZonedTime(schedule, ZoneOffset.from(org.threeten.bp.Instant.now().atZone(time)));
    }

    public static LocalScheduleItem ofZonedTime(IdentifiedScheduleItem schedule, ZoneOffset time) {
        return new LocalScheduleItem(schedule, time);
    }

    private LocalScheduleItem(IdentifiedScheduleItem schedule, ZoneOffset time) {
        scheduleId = schedule.getId();
        // Integer division drops any seconds part of the offset; UTC-2 gives -7200 / 60 = -120.
        offsetMinutes = time.getTotalSeconds() / 60;

        // 1440 minutes in a day
        int totalMinutes = schedule.getHour() * 60 + schedule.getMinute() + offsetMinutes;
        // With hour 0-23, minute 0-59 and offsets within ±18 hours, the sum lies between -1080 and
        // 2519, so one wrap of 1440 is enough. Example: 00:30 at UTC-2 gives 30 - 120 = -90, then
        // 1350, which is 22:30 on the day before. A null hour or minute fails on unboxing.
        if (totalMinutes < 0) {
            totalMinutes += 1440;
            // Previous day
            enabled = schedule.getEnabled();
            hour = totalMinutes / 60;
            minute = totalMinutes % 60;
            // Each stored day moves one day back, so a Monday run at 00:30 becomes a Sunday run at
            // 22:30 locally.
            this.sunday = schedule.getMonday();
            this.monday = schedule.getTuesday();
            this.tuesday = schedule.getWednesday();
            this.wednesday = schedule.getThursday();
            this.thursday = schedule.getFriday();
            this.friday = schedule.getSaturday();
            this.saturday = schedule.getSunday();
        } else if (totalMinutes >= 1440) { // Next day
            // Example: 23:00 at UTC+2 gives 1380 + 120 = 1500, then 60, which is 01:00 with every
            // day moved one day forward.
            totalMinutes -= 1440;
            enabled = schedule.getEnabled();
            hour = totalMinutes / 60;
            minute = totalMinutes % 60;
            this.tuesday = schedule.getMonday();
            this.wednesday = schedule.getTuesday();
            this.thursday = schedule.getWednesday();
            this.friday = schedule.getThursday();
            this.saturday = schedule.getFriday();
            this.sunday = schedule.getSaturday();
            this.monday = schedule.getSunday();
        } else {// same day
            enabled = schedule.getEnabled();
            hour = totalMinutes / 60;
            minute = totalMinutes % 60;
            this.monday = schedule.getMonday();
            this.tuesday = schedule.getTuesday();
            this.wednesday = schedule.getWednesday();
            this.thursday = schedule.getThursday();
            this.friday = schedule.getFriday();
            this.saturday = schedule.getSaturday();
            this.sunday = schedule.getSunday();
        }
    }

    @Override
    public int compareTo(LocalScheduleItem another) {

        // Orders by local hour, then minute; enabled and the days are ignored, so items at the
        // same time on different days compare as 0. A null hour or minute throws on unboxing.
        if (getHour() > another.getHour()) {
            return 1;
        } else if (getHour() < another.getHour()) {
            return -1;
        } else {
            if (getMinute() > another.getMinute()) {
                return 1;
            } else if (getMinute() < another.getMinute()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    public Integer getHour() {
        return hour;
    }

    public Integer getMinute() {
        return minute;
    }

    public boolean isRepeating() {
        // True when any day flag is TRUE; a null flag counts as false.
        return isMonday() || isTuesday() || isWednesday() || isThursday() || isFriday() || isSaturday() || isSunday();
    }

    public boolean isFriday() {
        return Boolean.TRUE.equals(friday);
    }

    public boolean isMonday() {
        return Boolean.TRUE.equals(monday);
    }

    public boolean isSaturday() {
        return Boolean.TRUE.equals(saturday);
    }

    public boolean isSunday() {
        return Boolean.TRUE.equals(sunday);
    }

    public boolean isThursday() {
        return Boolean.TRUE.equals(thursday);
    }

    public boolean isTuesday() {
        return Boolean.TRUE.equals(tuesday);
    }

    public boolean isWednesday() {
        return Boolean.TRUE.equals(wednesday);
    }

    /**
     * Sets explicit false rather than null; both read as false through the is-getters.
     */
    public void clearDays() {
        this.monday = false;
        this.tuesday = false;
        this.wednesday = false;
        this.thursday = false;
        this.friday = false;
        this.saturday = false;
        this.sunday = false;
    }

    public void setFriday(Boolean friday) {
        this.friday = friday;
    }

    /**
     * No range check here; toScheduleItem wraps only once, so it expects hour 0-23 and minute
     * 0-59.
     */
    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    public void setMonday(Boolean monday) {
        this.monday = monday;
    }

    public void setSaturday(Boolean saturday) {
        this.saturday = saturday;
    }

    public void setSunday(Boolean sunday) {
        this.sunday = sunday;
    }

    public void setThursday(Boolean thursday) {
        this.thursday = thursday;
    }

    public void setTuesday(Boolean tuesday) {
        this.tuesday = tuesday;
    }

    public void setWednesday(Boolean wednesday) {
        this.wednesday = wednesday;
    }

    @Override
    public String toString() {
        return "LocalScheduleItem{" +
                "offsetMinutes = " + offsetMinutes +
                ", enabled=" + enabled +
                ", hour=" + hour +
                ", minute=" + minute +
                ", monday=" + monday +
                ", tuesday=" + tuesday +
                ", wednesday=" + wednesday +
                ", thursday=" + thursday +
                ", friday=" + friday +
                ", saturday=" + saturday +
                ", sunday=" + sunday +
                '}';
    }

    public IdentifiedScheduleItem toScheduleItem() {
        // Reverses the constructor. Example: local 01:00 with offset +120 gives 60 - 120 = -60,
        // then 1380, which is 23:00 stored on the day before.
        int totalMinutes = hour * 60 + minute - offsetMinutes;
        ScheduleItem scheduleItem;
        if (totalMinutes >= 1440) { // Next day
            totalMinutes -= 1440;
            // The day arguments are rotated one place against the same-day branch's order, undoing
            // the constructor's previous-day shift; the branch below rotates the other way.
            scheduleItem = new ScheduleItem(enabled, totalMinutes / 60, totalMinutes % 60, sunday, monday, tuesday, wednesday, thursday, friday, saturday);

        } else if (totalMinutes < 0) {
            totalMinutes += 1440;
            scheduleItem = new ScheduleItem(enabled, totalMinutes / 60, totalMinutes % 60, tuesday, wednesday, thursday, friday, saturday, sunday, monday);
        } else {
            scheduleItem = new ScheduleItem(enabled, totalMinutes / 60, totalMinutes % 60, monday, tuesday, wednesday, thursday, friday, saturday, sunday);
        }
        // Rewrapping with the stored id makes the result equal to the source item under id-only
        // equality.
        return new IdentifiedScheduleItem(scheduleId, scheduleItem);
    }
}
