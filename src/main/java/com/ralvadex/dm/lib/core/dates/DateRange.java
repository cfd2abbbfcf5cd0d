package com.ralvadex.dm.lib.core.dates;

import org.threeten.bp.LocalDate;

/**
 * A range of days picked in the calendar; either end may be null (open). The ends are read under
 * two names, start/end and startDate/endDate, which always hold the same days.
 */
public class DateRange {

    public final LocalDate start;
    public final LocalDate end;
    public final LocalDate startDate;
    public final LocalDate endDate;

    public DateRange() {
        this(null, null);
    }

    public DateRange(LocalDate start, LocalDate end) {
        this.start = start;
        this.end = end;
        this.startDate = start;
        this.endDate = end;
    }

    /** True once the first day of the range is picked. */
    public boolean hasStart() {
        return start != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DateRange)) {
            return false;
        }
        DateRange other = (DateRange) o;
        return (start == null ? other.start == null : start.equals(other.start))
                && (end == null ? other.end == null : end.equals(other.end));
    }

    @Override
    public int hashCode() {
        return 31 * (start == null ? 0 : start.hashCode()) + (end == null ? 0 : end.hashCode());
    }

    public LocalDate getStart() {
        return start;
    }

    public LocalDate getEnd() {
        return end;
    }

    /** True when no start day is set, which includes a range with no days at all. */
    public boolean isEmpty() {
        return start == null;
    }
}
