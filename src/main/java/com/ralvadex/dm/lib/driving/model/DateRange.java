/*
 * Holds a start and an end instant that cannot change once built, since there are no setters. The
 * constructor checks neither for null nor that start comes before end.
 */
package com.ralvadex.dm.lib.driving.model;

import java.io.Serializable;

import org.threeten.bp.Instant;

public class DateRange implements Serializable {

    private Instant start;
    private Instant end;

    public DateRange(Instant start, Instant end) {
        this.start = start;
        this.end = end;
    }

    public Instant getStart() {
        return start;
    }

    public Instant getEnd() {
        return end;
    }
}
