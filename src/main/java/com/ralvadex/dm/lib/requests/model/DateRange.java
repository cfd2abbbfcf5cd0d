/*
 * Holds a start and an end time of day, set once in the constructor and read through getters, with
 * no setters to change them.
 */
package com.ralvadex.dm.lib.requests.model;

public class DateRange {
    private org.threeten.bp.LocalTime start;
    private org.threeten.bp.LocalTime end;

    public DateRange(org.threeten.bp.LocalTime start, org.threeten.bp.LocalTime end) {
        this.start = start;
        this.end = end;
    }

    public org.threeten.bp.LocalTime getStart() {
        return start;
    }

    public org.threeten.bp.LocalTime getEnd() {
        return end;
    }
}
