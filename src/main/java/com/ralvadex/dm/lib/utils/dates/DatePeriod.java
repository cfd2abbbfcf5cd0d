package com.ralvadex.dm.lib.utils.dates;

import com.ralvadex.dm.lib.core.dates.DateRange;

import org.threeten.bp.LocalDate;

/**
 * The range that the vertical day picker reports; its listeners take it as a DateRange.
 */
public class DatePeriod extends DateRange {

    public DatePeriod(LocalDate start, LocalDate end) {
        super(start, end);
    }
}
