/*
 * Date range picker that starts from the shared service history filter and writes the chosen range
 * back to it. The constructor takes the filter repository's first value and selects its start and
 * end dates. confirmRange stores a new filter built from the current selection and, once that
 * completes, exits through the navigator. Dates run from today back twenty years and are picked
 * from the end towards the start.
 */
package com.ralvadex.dm.lib.servicehistory2;

import com.ralvadex.dm.lib.rx.callbacks.RangePickerViewModel;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.servicehistory.filter.ServiceHistoryFilter;

import org.threeten.bp.LocalDate;

public class PagedServiceHistoryViewModel extends RangePickerViewModel {

    private final Navigator pager;
    private final com.ralvadex.dm.lib.servicehistory.ServiceHistoryViewModel repository;

    public PagedServiceHistoryViewModel(BaseActivity activity,
                                        UserSessionManager sessionState,
                                        Navigator pager,
                                        com.ralvadex.dm.lib.servicehistory.ServiceHistoryViewModel repository) {
        super(activity, sessionState, pager);

        this.pager = pager;
        this.repository = repository;

        // firstOrError takes only the current filter, so later filter changes do not move the
        // selection.
        addDisposable(repository.filterChanges()
                        .firstOrError()
                        .subscribe(this::applyFilter));
    }

    private void applyFilter(ServiceHistoryFilter filter) {
        selectRange(filter.startDate, filter.endDate);
    }

    /**
     * Used through a method reference as the completable that follows setFilter, so it runs only
     * after the new filter has been stored.
     */
    private void onLoadNext(io.reactivex.CompletableObserver signal) {
        pager.exit();
    }

    @Override
    public void confirmRange() {
        addDisposable(repository.setFilter(new ServiceHistoryFilter(getStartDate(), getEndDate()))
                .andThen(this::onLoadNext)
                .subscribe()
        );
    }

    @Override
    public LocalDate getMinDate() {
        return LocalDate.now();
    }

    @Override
    public RangeDirection getDirection() {
        return RangeDirection.FROM_END_TO_START;
    }

    @Override
    public LocalDate getMaxDate() {
        // Twenty years before today, the far bound of the picker.
        return LocalDate.now().minusYears(20L);
    }
}
