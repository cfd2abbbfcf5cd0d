package com.ralvadex.dm.lib.driving.model;

import java.io.Serializable;

import org.threeten.bp.d_2;

/**
 * Holds a start and end pair for the weekly view. Both are kept as given, with no ordering check
 * and no null check.
 */
public class DateRange implements Serializable {

    private d_2 start;
    private d_2 end;

    public DateRange(d_2 start, d_2 end) {
        this.start = start;
        this.end = end;
    }

    public d_2 getStart() {
        return start;
    }

    public d_2 getEnd() {
        return end;
    }
}
