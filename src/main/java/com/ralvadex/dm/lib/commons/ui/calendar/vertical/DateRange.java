/*
 * Mutable, serializable holder for a start and an end date; nothing checks their order, and each
 * stays null until its setter is called.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

import org.threeten.bp.LocalDate;

import java.io.Serializable;

public class DateRange implements Serializable {

    private LocalDate start;
    private LocalDate end;

    public LocalDate getStart() {
        return start;
    }

    public LocalDate getEnd() {
        return end;
    }

    public void setStart(LocalDate start) {
        this.start = start;
    }

    public void setEnd(LocalDate end) {
        this.end = end;
    }
}
