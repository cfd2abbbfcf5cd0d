/*
 * Mirrors the repository's current report date range into a range picker and writes the confirmed
 * range back. The constructor subscribes to the repository's range stream and forwards each start
 * and end to selectRange. confirmRange stores the picked dates in the repository before the base
 * confirmation runs. The pickable window runs from today to the vehicle date in the user's local
 * zone, and it is filled from end to start.
 */
package com.ralvadex.dm.lib.report.dealer;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.dates.DateRange;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.rx.callbacks.RangePickerViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import org.threeten.bp.LocalDate;

public class DateRangeReportsViewModel extends RangePickerViewModel {

    private final VehicleHealthManager repository;

    public DateRangeReportsViewModel(
            BaseActivity activity,
            UserSessionManager sessionManager,
            Navigator navigator,
            VehicleHealthManager repository) {

        super(activity, sessionManager, navigator);
        this.repository = repository;

        // Registered with addDisposable alongside the base class's other subscriptions, so range
        // updates keep reaching the picker after construction.
        addDisposable(
                repository.observeHealthStatus().subscribe(datesRange -> onDatesChanged(datesRange)));
    }

    private void onDatesChanged(DateRange range) {
        selectRange(range.start, range.end);
    }

    @Override
    public void confirmRange() {
        repository.setDateRange(getStartDate(), getEndDate());
        super.confirmRange();
    }

    @Override
    public LocalDate getMinDate() {
        return LocalDate.now();
    }

    @Override
    public LocalDate getMaxDate() {
        return DateTimeUtilsKt.toUserLocalDate(repository.getVehicleDate());
    }

    @Override
    public RangeDirection getDirection() {
        return RangeDirection.FROM_END_TO_START;
    }
}
