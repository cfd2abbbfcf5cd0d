package com.ralvadex.dm.lib.requests.model;

/**
 * Immutable pair of start and end; no check that start precedes end, and either may be null.
 */
public class DateRange {
    private org.threeten.bp.g_2 start;
    private org.threeten.bp.g_2 end;

    public DateRange(org.threeten.bp.g_2 start, org.threeten.bp.g_2 end) {
        this.start = start;
        this.end = end;
    }

    public org.threeten.bp.g_2 getStart() {
        return start;
    }

    public org.threeten.bp.g_2 getEnd() {
        return end;
    }
}
