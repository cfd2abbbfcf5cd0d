/*
 * Drives the membership screen for a single vehicle. start() reloads the vehicle list, updates the
 * selected vehicle from it, then fetches that vehicle's membership statuses.
 * processMembershipStatuses turns the statuses into a status list with headers and a feature list,
 * and publishes the plan name, the status and the expired and prolongation flags. viewState starts
 * as EMPTY, becomes LOADING on subscribe, then READY or EMPTY. start() also forwards every
 * RefreshSignal event to refreshSubject.
 */
package com.ralvadex.dm.lib.features.membership.presenter;

import com.melvitec.sdk.model.FeatureAvailability;
import com.melvitec.sdk.model.FeatureSelection;
import com.melvitec.sdk.model.MembershipStatus;
import com.melvitec.sdk.model.MembershipStatusActuality;
import com.melvitec.sdk.model.MembershipStatusList;
import com.melvitec.sdk.model.PlanSelection;
import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.membership.status.MembershipStatusMapper;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.UserVehicleMapper;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MembershipPresenter extends BaseViewModel {
    private final StringProvider resources;
    private final UserVehiclesRepositoryRx vehiclesRepository;
    /**
     * Holds only the refresh-signal subscription; start() replaces it each time it runs.
     */
    private Disposable disposable;
    /**
     * Starts as the vehicle passed to the constructor. Each load replaces it with the vehicle that
     * has the same id in the fresh list, so its id stays the same.
     */
    private UserVehicle selectedVehicle;
    private final MembershipRepositoryRx membershipRepository;
    private final RefreshSignal dataSource;
    private final PublishSubject<Object> refreshSubject = PublishSubject.create();
    private final Navigator router;

    /**
     * Both flags start false and are set back to false whenever a load yields no non-inactive
     * status.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> expired = io.reactivex.subjects.BehaviorSubject.createDefault(Boolean.FALSE);
    private final io.reactivex.subjects.BehaviorSubject<Boolean> prolongation = io.reactivex.subjects.BehaviorSubject.createDefault(Boolean.FALSE);

    private final ObservableList<Object> items;
    private final ObservableList<Object> features;

    /**
     * Unlike the flags these have no default, so a subscriber gets nothing until the first
     * successful processing.
     */
    private final io.reactivex.subjects.BehaviorSubject<String> messages = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<MembershipStatusMapper> statusSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<UserVehicle> vehicleSubject = io.reactivex.subjects.BehaviorSubject.create();

    public MembershipPresenter(BaseActivity context,
                               UserSessionManager sessionManager,
                               Navigator router,
                               MembershipRepositoryRx membershipRepository,
                               RefreshSignal dataSource,
                               UserVehicle selectedVehicle,
                               StringProvider resources,
                               UserVehiclesRepositoryRx vehiclesRepository) {
        super(context, sessionManager);
        this.router = router;
        this.dataSource = dataSource;
        this.resources = resources;
        this.membershipRepository = membershipRepository;
        this.selectedVehicle = selectedVehicle;
        this.vehiclesRepository = vehiclesRepository;
        this.items = new ObservableList<>();
        this.features = new ObservableList<>();
        // Stays EMPTY until start() triggers a load.
        viewState.setValue(LoadState.EMPTY);
    }

    public Observable<LoadState> getViewState() {
        return viewState.asObservable().hide();
    }

    /**
     * Returns the same list on every call; each load replaces its contents with setAll rather than
     * creating a new list.
     */
    public ObservableList<Object> getFeatures() {
        return features;
    }

    public Observable<String> getMessages() {
        return messages.hide();
    }

    public Observable<Object> getRefreshEvents() {
        return refreshSubject.hide();
    }

    public ObservableList<Object> getItems() {
        return items;
    }

    public Observable<MembershipStatusMapper> getStatus() {
        return statusSubject.hide();
    }

    public Observable<UserVehicle> getSelectedVehicle() {
        return vehicleSubject.hide();
    }

    /**
     * Builds the status list and the feature list from the server statuses. Every status gets a
     * header line before it, so each status yields two entries in the items list. With no status
     * that is not INACTIVE, only the lists are updated and both flags are reported false.
     */
    protected void processMembershipStatuses(List<MembershipStatus> membershipStatuses) {
        List<Object> featureList = new ArrayList<>();
        List<Object> statusList = new ArrayList<>();
        MembershipStatus selectedStatus = null;
        PlanSelection dataSelection = null;
        boolean inactiveItemPresent = false;

        for (MembershipStatus status : membershipStatuses) {
            // Example: for [ACTIVE, INACTIVE] the items are header_active_tariff, ACTIVE,
            // header_disabled, INACTIVE. The features come from the ACTIVE plan, and because an
            // inactive status is present both flags are false.
            if (status.getActuality() == MembershipStatusActuality.INACTIVE) {
                inactiveItemPresent = true;
                statusList.add(new HeaderItem(resources.getString(StringRes.header_disabled)));
                statusList.add(status);
            } else {
                // header_prices appears only when the list holds exactly one status, and that
                // status is not inactive.
                if (membershipStatuses.size() == 1) {
                    statusList.add(new HeaderItem(resources.getString(StringRes.header_prices)));
                } else {
                    statusList.add(new HeaderItem(resources.getString(StringRes.header_active_tariff)));
                }
                statusList.add(status);
                // The first non-inactive status defines the plan and its features
                if (featureList.isEmpty()) {
                    selectedStatus = status;
                    dataSelection = status.getPlan();
                    featureList.add(new HeaderItem(resources.getString(StringRes.header_limitations)));
                    // Features marked UNAVAILABLE are dropped. The limitations header is still
                    // added when none remain.
                    for (FeatureSelection featureSelection : dataSelection.getFeatures()) {
                        if (featureSelection.getAvailability() != FeatureAvailability.UNAVAILABLE) {
                            featureList.add(featureSelection);
                        }
                    }
                }
            }
        }

        items.setAll(statusList);
        features.setAll(featureList);
        // statusSubject and messages are not updated on this path, so their subscribers keep the
        // values from an earlier load.
        if (selectedStatus == null) {
            expired.onNext(Boolean.FALSE);
            prolongation.onNext(Boolean.FALSE);
            return;
        }
        statusSubject.onNext(new MembershipStatusMapper(selectedStatus.getActuality()));
        messages.onNext(dataSelection.getName());
        // Any inactive status in the list suppresses both flags; for example, EXPIRED together
        // with INACTIVE reports expired as false.
        expired.onNext(selectedStatus.getActuality() == MembershipStatusActuality.EXPIRED && !inactiveItemPresent);
        prolongation.onNext(selectedStatus.getActuality() == MembershipStatusActuality.PROLONGATION && !inactiveItemPresent);
    }

    public Observable<Boolean> getExpired() {
        return expired.hide();
    }

    public Observable<Boolean> getProlongation() {
        return prolongation.hide();
    }

    private void showLoadingState(Disposable disposable) {
        viewState.setValue(LoadState.LOADING);
    }

    /**
     * Matches by id. When no vehicle matches, the existing one is emitted again, so vehicleSubject
     * receives exactly one value per successful vehicle load.
     */
    private void updateSelectedVehicle(List<UserVehicle> vehicles) {
        for (UserVehicle vehicle: vehicles) {
            if (vehicle.getId().equals(selectedVehicle.getId())) {
                selectedVehicle = vehicle;
                vehicleSubject.onNext(vehicle);
                return;
            }
        }
        vehicleSubject.onNext(selectedVehicle);
    }

    protected void loadMemberships() {
        // ignoreElement drops the vehicle list and andThen switches to the status request. The
        // status Single is built when this chain is assembled, from the id current at that moment,
        // which the match in updateSelectedVehicle does not change. observeOn applies only
        // downstream, so the vehicle steps run on the io scheduler and only the observer callbacks
        // run on the main thread.
        io.reactivex.Single<MembershipStatusList> loadMembershipStatuses = vehiclesRepository.
                loadVehicles(true).map(UserVehicleMapper::toUserVehicles).
                doOnSubscribe(this::showLoadingState)
                .doOnSuccess(this::updateSelectedVehicle).
                        ignoreElement().andThen(membershipRepository.getMembershipStatus(selectedVehicle.getId(), null))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ErrorForwardingSingleObserver<MembershipStatusList> observer = new ErrorForwardingSingleObserver<MembershipStatusList>(getBaseActivity(), getSessionManager()) {
            @Override
            public void onSuccess(MembershipStatusList statuses) {
                super.onSuccess(statuses);
                List<MembershipStatus> items = statuses.getItems();
                // A non-empty list is processed and shown as READY; a null or empty list shows
                // EMPTY.
                if (items != null && (items == null || !items.isEmpty())) {
                    processMembershipStatuses(items);
                    viewState.setValue(LoadState.READY);
                } else {
                    viewState.setValue(LoadState.EMPTY);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure in either request, for vehicles or for statuses, ends here and shows
                // EMPTY.
                viewState.setValue(LoadState.EMPTY);
            }
        };
        loadMembershipStatuses.subscribeWith(observer);
        addDisposable(observer);
    }

    public void scheduleRefresh(){
        // Opens the membership screen for the current selectedVehicle with false, as a request for
        // a result with code 10000.
        router.navigateForResult(ServiceLocator.accountHolder.membershipScreen(selectedVehicle, false),
                10000);
    }

    /**
     * Disposes only the refresh-signal subscription; the load observers go through addDisposable
     * and are not touched here.
     */
    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Each call reloads the memberships and resubscribes to refresh signals.
     */
    public void start() {
        loadMemberships();
        // Disposing the previous subscription first means that repeated start() calls leave a
        // single subscription forwarding to refreshSubject.
        if (disposable != null) {
            disposable.dispose();
        }
        // An error from observeRefresh is logged with Timber, and per Rx rules it ends this
        // subscription until start() runs again.
        disposable = dataSource.observeRefresh().subscribe(refreshSubject::onNext, error -> timber.log.Timber.e(error));
        addDisposable(disposable);
    }
}
