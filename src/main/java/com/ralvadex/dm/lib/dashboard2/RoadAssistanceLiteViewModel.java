/*
 * Backs a lighter road-assistance screen by passing repository streams through to the view and
 * turning repository assistance state into two local streams. The constructor subscribes to the
 * assistance state, so each emitted state goes through onLocationChanged. That method stores it in
 * lastLocation and pushes an optional expiry instant into locationState, and publishDirections
 * later reads lastLocation to emit on directions. The constructor also zips the fine-location
 * permission status with the logged-in stream to decide whether to show the permission flow.
 * requestCall and requestEula run one-shot requests and navigate on success.
 */
package com.ralvadex.dm.lib.dashboard2;

import android.content.ClipboardManager;

import com.melvitec.sdk.model.BCallCreateResponse;
import com.melvitec.sdk.model.DirectionLocation;
import com.melvitec.sdk.model.Eula;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog;
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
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

import org.threeten.bp.Instant;

public class RoadAssistanceLiteViewModel extends BaseViewModel {
    /**
     * Starts with an empty Optional, so a view that subscribes before any assistance state arrives
     * still gets a value at once; later subscribers get the latest value.
     */
    private final io.reactivex.subjects.BehaviorSubject<Optional<Instant>> locationState = io.reactivex.subjects.BehaviorSubject.createDefault(Optional.empty());
    /**
     * Keeps no value, so only views already subscribed when publishDirections runs see an
     * emission.
     */
    private final PublishSubject<Instant> directions = PublishSubject.create();
    private final AppPreferences2 preferences;
    private final HomeViewModel repository;
    private final Navigator navigator;
    /**
     * Most recent assistance state, null until the first emission arrives; read by
     * publishDirections.
     */
    private ExpiryInfo lastLocation;

    public RoadAssistanceLiteViewModel(BaseActivity baseActivity, UserSessionManager userSessionManager, HomeViewModel repository, Navigator navigator, AppPreferences2 preferences) {
        super(baseActivity, userSessionManager);
        this.repository = repository;
        this.navigator = navigator;
        this.preferences = preferences;
        // Delivery is moved to the main thread, so onLocationChanged and the subjects it feeds run
        // there.
        Observable<ExpiryInfo> assistanceState = repository.observeAssistanceState()
                .observeOn(AndroidSchedulers.mainThread());
        ErrorForwardingObserver<ExpiryInfo> expiryObserver = new ErrorForwardingObserver<ExpiryInfo>(getBaseActivity(), getSessionManager()) {
            @Override
            public void onNext(ExpiryInfo expiryInfo) {
                super.onNext(expiryInfo);
                onLocationChanged(expiryInfo);
            }
        };
        assistanceState.subscribeWith(expiryObserver);

        // zipWith pairs the nth permission status with the nth logged-in value, so a status is
        // handled only once its partner value has arrived. A true value replaces the status with
        // GRANTED: (DENIED, true) gives GRANTED, while (DENIED, false) stays DENIED.
        addDisposables(new Disposable[]{(Disposable) expiryObserver,
                PermissionHelper.observePermission(getBaseActivity(), "android.permission.ACCESS_FINE_LOCATION")
                        .zipWith(observeLocationPermission(), (permissionStatus, aBoolean) -> aBoolean ? PermissionStatus.GRANTED : permissionStatus)
                        .subscribe(this::onPermissionResult)});
    }

    private Observable<Boolean> observeLocationPermission() {
        return repository.observeLoggedIn();
    }

    /**
     * Shows the location permission flow only for BLOCKED_OR_NEVER_ASKED, and only while the
     * preference flag is false. The flag is set right after, so later blocked results show nothing
     * while it stays set; other statuses are ignored.
     */
    private void onPermissionResult(PermissionStatus status) {
        if (status == PermissionStatus.BLOCKED_OR_NEVER_ASKED && !preferences.isLocationOnRoadAssistScreen()) {
            PermissionHelper.createPermissionFlow(PermissionDialogType.LOCATION).show(getBaseActivity().getSupportFragmentManager(), "tag");
            preferences.setLocationOnRoadAssistScreen(true);
        }
    }

    public void copyToClipboard(ClipboardManager clipboardManager, String text) {
        repository.copyAddressToClipboard(clipboardManager, text);
    }

    public Observable<String> observeLabel() {
        return repository.observeAddress();
    }

    /**
     * hide() hands out a plain Observable, so callers cannot push values into the subject.
     */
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

    public Observable<Boolean> observeAgreed() {
        return repository.observeTelematicsUser();
    }

    public Observable<GeoPoint> observeStatus() {
        return repository.observeLastPoint();
    }

    /**
     * The custom handler replaces the default error dialog with one showing call_creation_error.
     * On success the view navigates to the request-sent screen built from the response's phone
     * number.
     */
    public void requestCall() {
        Single<BCallCreateResponse> response = repository.requestRoadAssistCall()
                .observeOn(AndroidSchedulers.mainThread());
        ProgressSingleObserver<BCallCreateResponse> observer = new ProgressSingleObserver<BCallCreateResponse>(getBaseActivity(),
                new NetworkErrorHandler(getBaseActivity(), getSessionManager()) {
                    @Override
                    protected void showErrorDialog(retrofit2.Response response) {
                        new IconMessageDialog(RoadAssistanceLiteViewModel.this.getContext(),
                                RoadAssistanceLiteViewModel.this.getString(StringRes.call_creation_error)).show();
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
     * Emits the expiry instant of the last state even when that state was inactive and
     * locationState holds empty; does nothing before the first state arrives.
     */
    public void publishDirections() {
        if (lastLocation != null) {
            directions.onNext(lastLocation.expiryDate);
        }
    }

    /**
     * An active state yields Optional.of(expiryDate) and an inactive one yields Optional.empty(),
     * while the full response is kept for publishDirections.
     */
    protected void onLocationChanged(ExpiryInfo response) {
        lastLocation = response;
        if (response.active) {
            locationState.onNext(Optional.of(response.expiryDate));
        } else {
            locationState.onNext(Optional.empty());
        }
    }

    /**
     * Navigates to the agreement screen with the fetched content, but only on success, after the
     * result is moved to the main thread.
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
