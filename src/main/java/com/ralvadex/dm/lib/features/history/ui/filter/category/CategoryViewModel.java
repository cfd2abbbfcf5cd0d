/*
 * Holds the history filter screen's logic between CategoryFragment and a HistoryFilterEditor. Its
 * state streams are derived from the editor's filter and flag observables, plus a local subject
 * for picker requests. Its action methods record an analytics event and then change the editor,
 * navigate, or both.
 */
package com.ralvadex.dm.lib.features.history.ui.filter.category;

import com.melvitec.sdk.model.HistoryItemCategory;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.history.filter.HistoryFilter;
import com.ralvadex.dm.lib.history.filter2.HistoryFilterEditor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class CategoryViewModel extends BaseViewModel {
    private final Navigator navigator;
    private final HistoryFilterEditor filterStore;
    private final Analytics analytics;
    private final DateTextFormatter formatter;
    /**
     * A PublishSubject keeps no value, so requestPicker calls made while nothing is subscribed are
     * lost; the fragment subscribes in onViewCreated.
     */
    private final PublishSubject<Boolean> pickerSubject = PublishSubject.create();

    public CategoryViewModel(BaseActivity context,
                          UserSessionManager sessionManager,
                          Navigator navigator,
                          HistoryFilterEditor filterStore,
                          Analytics analytics,
                          DateTextFormatter formatter) {
        super(context, sessionManager);
        this.navigator = navigator;
        this.filterStore = filterStore;
        this.analytics = analytics;
        this.formatter = formatter;
    }

    /**
     * Returns date text, not category text: the all-dates string when the filter has no dates,
     * otherwise the formatted range from getDateFrom to getDateTill.
     */
    private String getCategoryText(HistoryFilter filter) {
        if (filter.hasNoDates()) {
            return getContext().getString(StringRes.history_filter_all_dates);
        }

        return formatter.formatDateRange(getContext(), filter.getDateFrom(), filter.getDateTill());
    }

    public void requestPicker() {
        pickerSubject.onNext(true);
    }

    public void goBack() {
        this.navigator.navigateBack();
    }

    /**
     * Each filter emission maps to its categories, with both subscription and delivery on the main
     * thread.
     */
    public Observable<HistoryItemCategory[]> getFilterCategories() {
        return filterStore
                .getFilter()
                // Null categories (no category filter) go out as all of them: Rx carries no null.
                .map(filter -> filter.getCategories() != null ? filter.getCategories() : HistoryFilter.ALL_CATEGORIES)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> getFilterLabels() {
        return filterStore
                .getFilter()
                .map(this::getCategoryText)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits true once per requestPicker call while a subscriber is attached.
     */
    public Observable<Boolean> getPickerVisibility() {
        return pickerSubject
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> getBusyState() {
        return filterStore
                .hasPendingChanges()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other streams this one gets no scheduler operators here; CategoryFragment adds
     * observeOn for the main thread itself.
     */
    public Observable<Boolean> getActionState() {
        return filterStore.hasActiveFilter();
    }

    /**
     * Records the apply event, applies the editor's filter, then leaves the screen; onClearFilter
     * instead keeps the user here.
     */
    public void onResetFilter() {
        analytics.track(StringRes.event_filter_apply);

        filterStore.applyFilter();
        this.navigator.navigateBack();
    }

    public void onClearFilter() {
        analytics.track(StringRes.event_filter_clear);

        filterStore.clearFilter();
    }

    /**
     * Opens the period screen supplied by ServiceLocator.historyFilterHolder after recording the
     * dates event.
     */
    public void onHelpRequested() {
        analytics.track(StringRes.event_filter_dates);
        this.navigator.navigateTo(ServiceLocator.historyFilterHolder.periodScreen());
    }

    /**
     * Receives one of CategoryFragment's fixed groups and passes that same array reference to the
     * editor.
     */
    public void applyCategories(HistoryItemCategory[] categories) {
        filterStore.setCategories(categories);
    }
}
