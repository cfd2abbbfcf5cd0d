/*
 * Backs the employee detail screen and its rating history. loadRatings fetches ratings from the
 * EmployeeViewModel repository and rebuilds items as the employee, a SectionVisibility block and,
 * when history exists, a header followed by the entries. Call, email and add-contact read the
 * current employee from the repository and hand its values to EmployeeNavigator, with call and
 * email also tracked through Analytics. The inherited viewState ends in READY after both success
 * and failure.
 */
package com.ralvadex.dm.lib.employee.viewmodel;

import android.text.TextUtils;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.EmployeeRatingResponse;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.employees.EmployeeViewModel;
import com.ralvadex.dm.lib.employee.intent.EmployeeNavigator;
import com.ralvadex.dm.lib.employees.visibility.SectionVisibility;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class EmployeeRatingViewModel extends BaseViewModel {
    private final Analytics tracker;
    private HeaderItem header;
    private ObservableList<Object> items;
    private final StringProvider resources;
    private final EmployeeViewModel repository;
    private final EmployeeNavigator navigator;
    private SectionVisibility summary;

    public EmployeeRatingViewModel(BaseActivity activity, EmployeeViewModel repository,
                                   UserSessionManager preferences, EmployeeNavigator navigator, StringProvider resources, Analytics tracker) {
        super(activity, preferences);
        this.repository = repository;
        this.navigator = navigator;
        this.resources = resources;
        this.tracker = tracker;
        items = new ObservableList<>();
        header = new HeaderItem(resources.getString(StringRes.ratingHistoryTitle));
        // Header and footer visibility are read from the repository once, here at construction.
        summary = new SectionVisibility();
        summary.setHeaderVisible(repository.hasEmployeeContact());
        summary.setFooterVisible(repository.canManageEmployee());
    }

    private void onRatingLoaded(EmployeeRatingResponse response) {
        updateItems(response);
        viewState.setState(LoadState.READY);
    }

    /**
     * A failed load still shows the employee and the visibility block without history, and it ends
     * in READY rather than an error state.
     */
    private void onRatingError(Throwable e) {
        timber.log.Timber.e(e);
        updateItems(null);
        viewState.setState(LoadState.READY);
    }

    /**
     * Runs once loadDealer has the dealer, so the contact carries the dealer's name as company
     * next to the employee's own fields.
     */
    private void sendDealerContact(EmployeeSearchItem entry, Dealer dealer) {
        navigator.addToContacts(entry.getName(), dealer.getName(), entry.getPosition(),
                entry.getPhone(), entry.getPhoneAdd(), entry.getEmail());
    }

    /**
     * Does nothing when there is no main phone. The event records the source screen and whether
     * rating is enabled at the moment of the call.
     */
    public void callEmployee() {
        EmployeeSearchItem employee = repository.getEmployee();
        if (!TextUtils.isEmpty(employee.getPhone())) {
            tracker.track(StringRes.analyticsEventCall,
                    new AnalyticsEvent(StringRes.analyticsParamSource, StringRes.analyticsValueEmployeeDetail),
                    new AnalyticsEvent(StringRes.analyticsParamRating, isRatingEnabled() ? StringRes.analyticsValueRatingEnabled : StringRes.analyticsValueRatingDisabled)
            );
            navigator.callEmployee(employee.getPhone(), employee.getPhoneAdd());
        }
    }

    public Observable<LoadState> getLoadingState() {
        return viewState.observeState();
    }

    public ObservableList<Object> getItems() {
        return items;
    }

    public boolean isRatingEnabled() {
        return repository.isDealerAllowed();
    }

    public Observable<Boolean> observeRatingEnabled() {
        return repository.observeRatingState();
    }

    /**
     * No schedulers are set on this subscription, so the callbacks run on whichever thread
     * repository.loadRating() emits on.
     */
    public void loadRatings() {
        viewState.setState(LoadState.LOADING);
        addDisposable(repository.loadRating()
                .subscribe(response -> onRatingLoaded(response),
                        e -> onRatingError(e))
        );
    }

    /**
     * Fetches the current employee's dealer on an io thread, then opens the add-contact screen on
     * the main thread. A failure is only logged.
     */
    public void loadDealer() {
        // obtain employee data
        EmployeeSearchItem data = repository.getEmployee();
        addDisposable(repository.loadDealer(data.getDealerId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        dealer -> sendDealerContact(data, dealer),
                        timber.log.Timber::e));
    }

    public void openRate() {
        navigator.openRate();
    }

    /**
     * The address must be non-empty and must pass DisplayUtils2.isValidEmail; otherwise nothing is
     * tracked or opened.
     */
    public void emailEmployee() {
        EmployeeSearchItem employee = repository.getEmployee();
        if (!TextUtils.isEmpty(employee.getEmail()) && DisplayUtils2.isValidEmail(employee.getEmail())) {
            tracker.track(StringRes.analyticsEventEmail,
                    new AnalyticsEvent(StringRes.analyticsParamSource, StringRes.analyticsValueEmployeeDetail)
            );
            navigator.emailEmployee(employee.getEmail());
        }
    }

    /**
     * Rebuilds the whole list and replaces it in one setItems call; the parameter shadows the
     * field, hence this.items. For example, three history entries give five rows (employee,
     * summary, header, then the entries), while null or empty history gives only the first two.
     */
    protected void updateItems(EmployeeRatingResponse items) {
        List<Object> data = new ArrayList<>();
        // add employee data
        data.add(repository.getEmployee());
        data.add(summary);
        if (items != null && !items.getHistory().isEmpty()) {
            data.add(header);
            data.addAll(items.getHistory());
        }
        this.items.setItems(data);
    }
}
