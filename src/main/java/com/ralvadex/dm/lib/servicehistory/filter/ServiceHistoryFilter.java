/*
 * Immutable date range for the service history list, where a null bound leaves that side of the
 * range open.
 */
package com.ralvadex.dm.lib.servicehistory.filter;

import java.util.Objects;

import org.threeten.bp.LocalDate;

public class ServiceHistoryFilter {

    public final LocalDate startDate;

    public final LocalDate endDate;

    public ServiceHistoryFilter(LocalDate startDate, LocalDate endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * True only when neither bound is set, which is the state of the default filter the view model
     * starts with.
     */
    public boolean isEmpty() {
        return startDate == null && endDate == null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a plain filter with
        // the same dates; hashCode hashes the same two fields to stay consistent.
        if (o == null || ServiceHistoryFilter.class != o.getClass()) return false;
        ServiceHistoryFilter that = (ServiceHistoryFilter) o;
        return Objects.equals(startDate, that.startDate) &&
                Objects.equals(endDate, that.endDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(startDate, endDate);
    }

    @Override
    public String toString() {
        return "ServiceHistoryFilter{" +
                "startDate=" + startDate +
                ", endDate=" + endDate +
                '}';
    }
}
