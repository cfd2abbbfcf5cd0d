/*
 * Time-slot filter item holding a start and end time of day, a show type and an availability flag.
 * Values are set by one of two constructors and read through getters, with no setters.
 */
package com.ralvadex.dm.lib.requests.model;

import com.melvitec.sdk.model.TimeSlotsShowType;
import com.ralvadex.dm.lib.app.model.BaseItem;

public class TimeSlotsFilter extends BaseItem {
    private org.threeten.bp.LocalTime start;
    private org.threeten.bp.LocalTime end;
    private TimeSlotsShowType showType;
    private boolean available;

    /**
     * Leaves available at its default false. The four-argument constructor is the only way to
     * create an available filter.
     */
    public TimeSlotsFilter(org.threeten.bp.LocalTime start, org.threeten.bp.LocalTime end, TimeSlotsShowType showType) {
        this.start = start;
        this.end = end;
        this.showType = showType;
    }

    public org.threeten.bp.LocalTime getStart() {
        return start;
    }

    public org.threeten.bp.LocalTime getEnd() {
        return end;
    }

    public TimeSlotsShowType getShowType() {
        return showType;
    }

    public boolean isAvailable() {
        return available;
    }

    public TimeSlotsFilter(org.threeten.bp.LocalTime start, org.threeten.bp.LocalTime end, boolean available, TimeSlotsShowType showType) {
        this.start = start;
        this.end = end;
        this.available = available;
        this.showType = showType;
    }
}
