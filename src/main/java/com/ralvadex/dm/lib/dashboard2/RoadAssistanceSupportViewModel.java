/*
 * Backs the road-assistance support screen. It keeps a list made of a section header plus the
 * repository's assistance items, passes repository streams through, and derives a boolean from the
 * location permission. The constructor starts three subscriptions: the item list, which is rebuilt
 * through onItemsLoaded; the assistance state, which flows through onLocationChanged into
 * lastResponse and locationState; and the fine-location permission zipped with the logged-in
 * stream, which drives onPermissionResult and eulaAccepted. publishDirections reads lastResponse
 * to emit on directions. requestCall and requestEula run one-shot requests that navigate on
 * success.
 */
package com.ralvadex.dm.lib.dashboard2;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;

import com.melvitec.sdk.model.BCallCreateResponse;
import com.melvitec.sdk.model.DirectionLocation;
import com.melvitec.sdk.model.Eula;
import com.melvitec.sdk.model.RoadAssistanceItem;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog;
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.u.permissions.PermissionDialogType;
import com.ralvadex.dm.lib.u.permissions.PermissionHelper;
import com.ralvadex.dm.lib.u.permissions.PermissionStatus;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.assistance.HomeViewModel;
import com.ralvadex.dm.lib.roadassist.model.ExpiryInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import org.threeten.bp.Instant;

public class RoadAssistanceSupportViewModel extends BaseViewModel {
    /**
     * The view's bound list; onItemsLoaded rebuilds it in place, so getItems always returns this
     * same instance.
     */
    private final ObservableList<Object> items = new ObservableList<>();
    private final HomeViewModel repository;
    private final Navigator navigator;
    /**
     * Created with no initial value, so subscribers see nothing until onPermissionResult first
     * emits; after that they get the latest value.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> eulaAccepted = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Starts with an empty Optional so early subscribers get a value immediately.
     */
    private final io.reactivex.subjects.BehaviorSubject<Optional<Instant>> locationState = io.reactivex.subjects.BehaviorSubject.createDefault(Optional.empty());
    /**
     * Keeps no value, so only views subscribed when publishDirections runs see an emission.
     */
    private final PublishSubject<Instant> directions = PublishSubject.create();
    /**
     * Latest assistance state, null until the first one arrives.
     */
    private ExpiryInfo lastResponse;

    @SuppressLint("CheckResult")
    public RoadAssistanceSupportViewModel(BaseActivity baseActivity, UserSessionManager userSessionManager, HomeViewModel repository, Navigator navigator, AppPreferences2 preferences) {
        super(baseActivity, userSessionManager);
        this.repository = repository;
        this.navigator = navigator;
        // Item and permission errors are only logged with Timber, while assistance-state errors go
        // to the ErrorForwardingObserver. The permission status is zipped one-to-one with the
        // logged-in stream, and a true value turns any status into GRANTED.
        addDisposables(new Disposable[]{
                repository.observeRoadAssistItems()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onItemsLoaded, e -> timber.log.Timber.e(e)),
                (Disposable) repository.observeAssistanceState()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ErrorForwardingObserver<ExpiryInfo>(getBaseActivity(), getSessionManager()) {
                            @Override
                            public void onNext(ExpiryInfo expiryInfo) {
                                super.onNext(expiryInfo);
                                onLocationChanged(expiryInfo);
                            }
                        }),
                PermissionHelper.observePermission(getBaseActivity(), "android.permission.ACCESS_FINE_LOCATION")
                        .zipWith(observeLocationPermission(), (permissionStatus, aBoolean) -> aBoolean ? PermissionStatus.GRANTED : permissionStatus)
                        .subscribe(status -> onPermissionResult(preferences, status),
                                error -> timber.log.Timber.e(error))});
    }

    private Observable<Boolean> observeLocationPermission() {
        return repository.observeLoggedIn();
    }

    /**
     * Maps the combined status onto eulaAccepted. BLOCKED_OR_NEVER_ASKED with the preference flag
     * unset shows the permission flow, sets the flag and emits false; DENIED emits false; GRANTED
     * emits true. BLOCKED_OR_NEVER_ASKED with the flag already set, and any other status, emit
     * nothing, so subscribers keep the previous value.
     */
    private void onPermissionResult(AppPreferences2 preferences, PermissionStatus status) {
        if (status == PermissionStatus.BLOCKED_OR_NEVER_ASKED && !preferences.isLocationOnRoadAssistScreen()) {
            PermissionHelper.createPermissionFlow(PermissionDialogType.LOCATION).show(getBaseActivity().getSupportFragmentManager(), "tag");
            preferences.setLocationOnRoadAssistScreen(true);
            eulaAccepted.onNext(false);
        } else if (status == PermissionStatus.DENIED) {
            eulaAccepted.onNext(false);
        } else if (status == PermissionStatus.GRANTED) {
            eulaAccepted.onNext(true);
        }
    }

    public void copyToClipboard(ClipboardManager clipboardManager, String text) {
        repository.copyAddressToClipboard(clipboardManager, text);
    }

    public Observable<String> observeLabel() {
        return repository.observeAddress();
    }

    public Observable<Optional<Instant>> observeLocation() {
        return locationState.hide();
    }

    public Observable<Instant> observeDirections() {
        return directions.hide();
    }

    public Observable<DirectionLocation> observeDirectionLocation() {
        return repository.observeDirectionLocation();
    }

    public Observable<Integer> observeCount() {
        return repository.observeMessageResId();
    }

    /**
     * Values come only from onPermissionResult; hide() stops callers from pushing their own.
     */
    public Observable<Boolean> observeEulaAccepted() {
        return eulaAccepted.hide();
    }

    public ObservableList<Object> getItems() {
        return items;
    }

    public Observable<Boolean> observeAgreed() {
        return repository.observeTelematicsUser();
    }

    public Observable<GeoPoint> observeStatus() {
        return repository.observeLastPoint();
    }

    public void startAssistance(Context context, RoadAssistanceItem item) {
        repository.callRoadAssist(context, item);
    }

    /**
     * The custom handler shows a call_creation_error dialog in place of the default one. On
     * success the view navigates to the request-sent screen built from the response's phone
     * number.
     */
    public void requestCall() {
        Single<BCallCreateResponse> response = repository.requestRoadAssistCall()
                .observeOn(AndroidSchedulers.mainThread());
        ProgressSingleObserver<BCallCreateResponse> observer = new ProgressSingleObserver<BCallCreateResponse>(getBaseActivity(),
                new NetworkErrorHandler(getBaseActivity(), getSessionManager()) {
                    @Override
                    protected void showErrorDialog(retrofit2.Response response) {
                        new IconMessageDialog(RoadAssistanceSupportViewModel.this.getContext(),
                                RoadAssistanceSupportViewModel.this.getString(StringRes.call_creation_error)).show();
                    }
                }) {
            @Override
            public void onSuccess(BCallCreateResponse response) {
                super.onSuccess(response);
                navigator.navigateTo(ServiceLocator.inventoryHolder.createRequestSent(response.getPhone()));
            }
        };
        response.subscribeWith(observer);
        addDisposable((Disposable) observer);
    }

    /**
     * Emits the last expiry instant even when that state was inactive; does nothing before the
     * first state.
     */
    public void publishDirections() {
        if (lastResponse != null) {
            directions.onNext(lastResponse.expiryDate);
        }
    }

    /**
     * An active state yields Optional.of(expiryDate) and an inactive one yields Optional.empty().
     */
    protected void onLocationChanged(ExpiryInfo response) {
        lastResponse = response;
        if (response.active) {
            locationState.onNext(Optional.of(response.expiryDate));
        } else {
            locationState.onNext(Optional.empty());
        }
    }

    /**
     * Rebuilds the list as the section header followed by the items in order. The header is added
     * even for an empty list: three items give four entries, and none gives one.
     */
    protected void onItemsLoaded(List<RoadAssistanceItem> items) {
        this.items.clear();
        this.items.add(new HeaderItem(StringRes.road_assistance_header));
        this.items.addAll(items);
    }

    /**
     * Navigates to the agreement screen with the fetched content, only on success.
     */
    public void requestEula() {
        Single<Eula> response = repository.fetchEula().observeOn(AndroidSchedulers.mainThread());
        ProgressSingleObserver<Eula> observer = new ProgressSingleObserver<Eula>(getBaseActivity(), getSessionManager()) {
            @Override
            public void onSuccess(Eula response) {
                super.onSuccess(response);
                navigator.navigateTo(ServiceLocator.bundleCodec.eulaAgreementInfo(response.getContent()));
            }
        };
        response.subscribeWith(observer);
        addDisposable((Disposable) observer);
    }
}
