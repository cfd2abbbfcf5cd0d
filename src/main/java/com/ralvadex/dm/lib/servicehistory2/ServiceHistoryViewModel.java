/*
 * Loads one vehicle's service history in pages of ten into an observable list for the UI. It also
 * exposes streams for load state, title, emptiness, an optional update instant and one-shot error
 * signals. restoreState sets the vehicle and calls refresh, which resets paging and calls
 * loadFirstPage. loadPage subscribes an observer from createLoadObserver: on success it appends
 * items and checks the update date, and on failure it routes the error to ban navigation, a signal
 * or default handling. A trailing HeaderItem marks that more pages exist. Email and navigation go
 * to the interactor and presenter.
 */
package com.ralvadex.dm.lib.servicehistory2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.ModelBase;
import com.melvitec.sdk.model.ServiceHistoryForbiddenErrorResponse;
import com.melvitec.sdk.model.ServiceHistoryItemBaseV1;
import com.melvitec.sdk.model.ServiceHistoryResponseV1;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.vehicle.exception.ServiceHistoryException;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.AppInfoInteractor;
import com.ralvadex.dm.lib.servicehistory.filter.ServiceHistoryFilter;
import com.ralvadex.dm.lib.servicehistory.filter.ShowOnlyFlag;
import com.ralvadex.dm.lib.servicehistory3.ServiceHistoryPresenter;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableSingleObserver;

import org.threeten.bp.Instant;

public class ServiceHistoryViewModel extends BaseViewModel {

    /**
     * Holds a mix of ShowOnlyFlag, response items and HeaderItem; when present, the flag and the
     * header are only ever the last element at the time appendItems runs.
     */
    private ObservableList<Object> items = new ObservableList<>();

    /**
     * Starts false and is set true by loadFirstPage.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> loading = io.reactivex.subjects.BehaviorSubject.createDefault(Boolean.FALSE);

    private final io.reactivex.subjects.BehaviorSubject<String> title = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Starts empty; it carries the update instant only when onAppInfoLoaded decides to pass it on.
     */
    private final io.reactivex.subjects.BehaviorSubject<Optional<Instant>> result
            = io.reactivex.subjects.BehaviorSubject.createDefault(Optional.empty());

    /**
     * Publish subjects replay nothing, so only subscribers attached at the moment of the error see
     * these signals.
     */
    private final io.reactivex.subjects.PublishSubject<Object> notFoundSignal = io.reactivex.subjects.PublishSubject.create();
    private final io.reactivex.subjects.PublishSubject<Object> serverErrorSignal = io.reactivex.subjects.PublishSubject.create();

    /**
     * Starts true and is updated only when a page arrives at offset 0, so it reflects the first
     * page alone.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> emptyState = io.reactivex.subjects.BehaviorSubject.createDefault(Boolean.TRUE);

    private UserVehicle vehicle;

    /**
     * Count of items already requested, advanced by ten per successful page and reset to zero by
     * refresh.
     */
    private int offset = 0;

    private final TokenProvider appIdProvider;

    private final ServiceHistoryPresenter router;

    private final AppInfoInteractor emailSender;

    private final com.ralvadex.dm.lib.servicehistory.ServiceHistoryViewModel historyRepository;

    private final ApplicationRepositoryRx applicationRepository;

    /**
     * Recomputed by appendItems after each page and set back to true by refresh.
     */
    private boolean hasMore = true;

    /**
     * The screen's load state, which is the view model's viewState.
     */
    private final com.ralvadex.dm.lib.commons.ui.ObservableState state = viewState;

    public ServiceHistoryViewModel(BaseActivity activity,
                                   UserSessionManager sessionState,
                                   ApplicationRepositoryRx applicationRepository,
                                   com.ralvadex.dm.lib.servicehistory.ServiceHistoryViewModel historyRepository,
                                   TokenProvider appIdProvider,
                                   ServiceHistoryPresenter router,
                                   AppInfoInteractor emailSender) {
        super(activity, sessionState);
        this.historyRepository = historyRepository;
        this.applicationRepository = applicationRepository;

        this.appIdProvider = appIdProvider;
        this.router = router;
        this.emailSender = emailSender;
    }

    /**
     * Clears the result when the service history config has no timeout.
     */
    private void onAppInfoLoaded(Instant date, AppInfo appInfo) {
        if (appInfo.getServiceHistory().getUpdatedTimeoutInSeconds() == null) {
            result.onNext(Optional.empty());
        } else {
            // The update date is only passed on while it is still within the configured number of days
            Instant expirationDate = date.plusSeconds(appInfo.getServiceHistory().getUpdatedTimeoutInSeconds());
            // Emits the date only once its timeout has passed. Example: with a timeout of 3600
            // seconds and now two hours after date, the expiry is one hour after date, which is
            // before now, so date is emitted; with now thirty minutes after date, an empty value
            // is emitted.
            Instant r = expirationDate.isBefore(Instant.now()) ? date : null;
            result.onNext(Optional.ofNullable(r));
        }
    }

    /**
     * Same subject and empty body as BanTimeViewModel, but the activity is then finished right
     * away, whether or not an email app opened.
     */
    private void emailError(String emailAddress) {
        sendEmail(getContext(), emailAddress,
                DisplayUtils2.getAppName(getContext()) + ": " +
                        getContext().getString(StringRes.emailSubject),
                null);
        getActivity().finish();
    }

    /**
     * Does nothing until a vehicle is set. The ShowOnlyFlag is added only to an empty list, so it
     * always sits first. The title reads as the model name, a comma and a space, then the vehicle
     * display name.
     */
    protected void loadFirstPage() {
        if (vehicle != null) {
            if (items.isEmpty()) {
                items.add(new ShowOnlyFlag(false));
            }
            loading.onNext(true);

            ModelBase model = vehicle.getModel();
            title.onNext(model.getName() + ", " + vehicle.getVehicle().getDisplayName());
            loadPage(vehicle.getId(), 10, offset);
        }
    }

    protected void loadPage(String vehicleId, int limit, int offset) {
        // Set before subscribing, so the UI shows loading until the observer moves the state on.
        state.setValue(LoadState.LOADING);
        io.reactivex.Single<ServiceHistoryResponseV1> single =
                historyRepository.getServiceHistory(vehicleId, limit, offset)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        DisposableSingleObserver<ServiceHistoryResponseV1> observer = createLoadObserver();
        single.subscribeWith(observer);
        // DisposableSingleObserver implements Disposable, so the cast always succeeds, and handing
        // the observer to addDisposable lets the base class dispose of it.
        addDisposable((io.reactivex.disposables.Disposable) observer);
    }

    /**
     * Retries the page at the current offset; it reads vehicle directly, so a vehicle must already
     * be set.
     */
    public void reloadPage() {
        loadPage(vehicle.getId(), 10, offset);
    }

    public void openHelp() {
        router.showPeriodChooser();
    }

    public void openItem(ServiceHistoryItemBaseV1 item) {
        router.showDetails(vehicle, item);
    }

    public void requestEmail() {
        emailSender.fetchAppInfo(getBaseActivity(), getSessionState(), this::emailError);
    }

    /**
     * The order matters: clearing the list and zeroing the offset first makes loadFirstPage add a
     * fresh ShowOnlyFlag and request the first page from offset 0.
     */
    public void refresh() {
        hasMore = true;
        offset = 0;
        items.clear();
        loadFirstPage();
    }

    /**
     * Same intent building as in BanTimeViewModel: mailto only, each extra only when non-empty,
     * and a toast if no app can take it.
     */
    protected void sendEmail(Context context, String email, String subject, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        if (!TextUtils.isEmpty(email)) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        }
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (!TextUtils.isEmpty(content)) {
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, StringRes.noEmailAppMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public void close() {
        getActivity().finish();
    }

    public Observable<HistoryState> buildState() {
        // combineLatest emits only after both the load state and the filter stream have produced a
        // value, then again on every change to either one.
        return Observable.combineLatest(state.observe(), historyRepository.filterChanges(),
                HistoryState::new);
    }

    /**
     * Pairs the current load state with the current filter so the view gets both in one value.
     */
    public static class HistoryState {
        public final LoadState uiState;
        public final ServiceHistoryFilter history;

        public HistoryState(LoadState uiState, ServiceHistoryFilter history) {
            this.uiState = uiState;
            this.history = history;
        }
    }

    /**
     * Errors are checked in order: a forbidden response sets EMPTY and opens the ban screen with
     * its lock time, not-found fires its signal, a service history error or an HTTP or API error
     * with code 500 fires the server-error signal, and anything else goes to the network error
     * handler.
     */
    protected DisposableSingleObserver<ServiceHistoryResponseV1> createLoadObserver() {
        return new ErrorForwardingSingleObserver<ServiceHistoryResponseV1>(
                new NetworkErrorHandler(getBaseActivity(), getSessionState())) {

            @Override
            public void handleError(Throwable e) {
                if (e instanceof ServiceHistoryForbiddenErrorResponse) {
                    state.setValue(LoadState.EMPTY);
                    ServiceHistoryForbiddenErrorResponse response = (ServiceHistoryForbiddenErrorResponse) e;
                    router.showBan(response.getError().getLockTime());
                } else if (e instanceof NotFoundException) {
                    notFoundSignal.onNext(new Object());
                } else if (e instanceof ServiceHistoryException
                        || e instanceof RemotoHttpException && ((RemotoHttpException) e).getCode() == 500
                        || e instanceof RemotoApiException && ((RemotoApiException) e).getBaseException().getCode() == 500) {
                    serverErrorSignal.onNext(new Object());
                } else {
                    super.handleError(e);
                }
            }

            @Override
            public void onSuccess(ServiceHistoryResponseV1 serviceHistoryResponseV1) {
                // The base class handles success first; then the update date is checked, which is
                // asynchronous, and the page is appended at once.
                super.onSuccess(serviceHistoryResponseV1);
                loadVehicleInfo(serviceHistoryResponseV1.getUpdateDate());
                appendItems(serviceHistoryResponseV1);
            }
        };
    }

    /**
     * True when a filter is set or the first page had items. Example: no filter and an empty first
     * page give false || !true, which is false. Because emptyState starts true, the result is
     * false until a filter is set or a non-empty first page arrives.
     */
    public Observable<Boolean> getIsFilterAvailable() {
        return Observable.combineLatest(
                getIsFilled(),
                emptyState,
                (filled, empty) -> {
                    timber.log.Timber.d("---------------");
                    timber.log.Timber.d("getIsFilterAvailable isFilled -> " + String.valueOf(filled));
                    timber.log.Timber.d("getIsFilterAvailable isEmpty -> " + String.valueOf(empty));
                    return filled || !empty;
                });
    }

    public Observable<Boolean> getIsFilled() {
        // A filter counts as filled whenever its own isEmpty check returns false.
        return historyRepository.filterChanges()
                .map(filter -> !filter.isEmpty());
    }

    public ObservableList<Object> getItems() {
        return items;
    }

    public Observable<Optional<Instant>> getResult() {
        return result.hide();
    }

    public Observable<Object> getNotFoundSignal() {
        return notFoundSignal.hide();
    }

    public Observable<Object> getServerErrorSignal() {
        return serverErrorSignal.hide();
    }

    public Observable<String> getTitle() {
        return title.hide();
    }

    /**
     * A null update date clears the result at once; otherwise app info is fetched with the stored
     * token, handled on the main thread, and any failure is only logged.
     */
    protected void loadVehicleInfo(Instant updateDate) {
        if (updateDate == null) {
            result.onNext(Optional.empty());
        } else {
            addDisposable(
                applicationRepository.getAppInfo(appIdProvider.getToken())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(appInfo -> onAppInfoLoaded(updateDate, appInfo), timber.log.Timber::e));
        }
    }

    protected void appendItems(ServiceHistoryResponseV1 response) {
        // Only the first page updates emptyState, so later pages cannot change it.
        if (offset == 0) {
            emptyState.onNext(response.getItems().isEmpty());
        }
        // prev is -1 for an empty list; the isEmpty check below guards it before it is used.
        int prev = items.size() - 1;
        // Drop the trailing placeholder left by the previous load
        if (!items.isEmpty() &&
                (items.get(prev) instanceof HeaderItem
                        || items.get(prev) instanceof ShowOnlyFlag)) {
            // On the first page the list holds only the ShowOnlyFlag added by loadFirstPage, so
            // that flag is the element removed here.
            items.remove(prev);
        }
        items.addAll(response.getItems());
        offset += 10;
        // Example with a total count of 25: offsets run 10, 20, 30, giving hasMore true, true,
        // false, so a HeaderItem follows the first two pages only. Any total of 10 or less gives
        // false after the first page.
        hasMore = offset < response.getTotalCount() && 10 < response.getTotalCount();
        if (hasMore) {
            items.add(new HeaderItem());
        }
        // EMPTY only when no elements remain, including placeholders.
        state.setValue(items.isEmpty() ? LoadState.EMPTY : LoadState.READY);
    }

    public void restoreState(Bundle savedState) {
        // Without the vehicle key nothing is set and nothing loads; with it, refresh rebuilds the
        // list from the first page.
        if (savedState != null && savedState.containsKey("BUNDLE_VEHICLE")) {
            this.vehicle = (UserVehicle) savedState.getSerializable("BUNDLE_VEHICLE");
            refresh();
        }
    }

    /**
     * The session manager that the error handlers report to.
     */
    public UserSessionManager getSessionState() {
        return getNavigator();
    }

}
