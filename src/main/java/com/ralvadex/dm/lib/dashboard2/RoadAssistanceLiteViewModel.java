package com.ralvadex.dm.lib.dashboard2;

import android.content.ClipboardManager;

import com.melvitec.sdk.model.BCallCreateResponse;
import com.melvitec.sdk.model.DirectionLocation;
import com.melvitec.sdk.model.Eula;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog;
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler;
import com.ralvadex.dm.lib.core.items.GeoPoint;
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

import g.a.a0.c.a;
import g.a.b0.c_2;
import g.a.j0.b;
import g.a.o;
import g.a.v;

import org.threeten.bp.d_2;

/**
 * A variant with no item list and no EULA-accepted stream. Permission results only trigger the
 * one-time dialog.
 */
public class RoadAssistanceLiteViewModel extends BaseViewModel {
    /**
     * Starts out empty, so observers get "no location" right away.
     */
    private final g.a.j0.a<Optional<d_2>> locationState = g.a.j0.a.V0(Optional.empty());
    /**
     * Emits only new directions after subscribing.
     */
    private final b<d_2> directions = b.U0();
    private final AppPreferences2 preferences;
    private final HomeViewModel repository;
    private final Navigator navigator;
    private ExpiryInfo lastLocation;

    public RoadAssistanceLiteViewModel(BaseActivity baseActivity, UserSessionManager userSessionManager, HomeViewModel repository, Navigator navigator, AppPreferences2 preferences) {
        super(baseActivity, userSessionManager);
        this.repository = repository;
        this.navigator = navigator;
        this.preferences = preferences;
        o<ExpiryInfo> assistanceState = repository.observeAssistanceState()
                .o0(a.a());
        ErrorForwardingObserver<ExpiryInfo> expiryObserver = new ErrorForwardingObserver<ExpiryInfo>(getBaseActivity(), getSessionManager()) {
            @Override
            public void e(ExpiryInfo expiryInfo) {
                super.e(expiryInfo);
                onLocationChanged(expiryInfo);
            }
        };
        // Subscribes before the observer is registered for disposal. The cast below assumes the
        // observer is a c_2.
        assistanceState.H0(expiryObserver);

        addDisposables(new c_2[]{(c_2) expiryObserver,
                PermissionHelper.observePermission(getBaseActivity(), "android.permission.ACCESS_FINE_LOCATION")
                        .R0(observeLocationPermission(), (permissionStatus, aBoolean) -> aBoolean ? PermissionStatus.GRANTED : permissionStatus)
                        .B0(this::onPermissionResult)});
    }

    private o<Boolean> observeLocationPermission() {
        return repository.observeLoggedIn();
    }

    private void onPermissionResult(PermissionStatus status) {
        // A preference flag makes sure the dialog is shown at most once.
        if (status == PermissionStatus.BLOCKED_OR_NEVER_ASKED && !preferences.isLocationOnRoadAssistScreen()) {
            PermissionHelper.createPermissionFlow(PermissionDialogType.LOCATION).show(getBaseActivity().getSupportFragmentManager(), "tag");
            preferences.setLocationOnRoadAssistScreen(true);
        }
    }

    public void copyToClipboard(ClipboardManager clipboardManager, String text) {
        repository.copyAddressToClipboard(clipboardManager, text);
    }

    public o<String> observeLabel() {
        return repository.observeAddress();
    }

    public o<Optional<d_2>> observeLocation() {
        return locationState.f0();
    }

    public o<d_2> observeDirections() {
        return directions.f0();
    }

    public o<DirectionLocation> observeDirectionLocation() {
        return repository.observeDirectionLocation();
    }

    public o<Integer> observeCount() {
        return repository.observeMessageResId();
    }

    public o<Boolean> observeAgreed() {
        return repository.observeTelematicsUser();
    }

    public o<GeoPoint> observeStatus() {
        return repository.observeLastPoint();
    }

    public void requestCall() {
        v<BCallCreateResponse> response = repository.requestRoadAssistCall()
                .B(a.a());
        ProgressSingleObserver<BCallCreateResponse> observer = new ProgressSingleObserver<BCallCreateResponse>(getBaseActivity(),
                new NetworkErrorHandler(getBaseActivity(), getSessionManager()) {
                    @Override
                    protected void showErrorDialog(retrofit2.l_2 response) {
                        new IconMessageDialog(RoadAssistanceLiteViewModel.this.getContext(),
                                RoadAssistanceLiteViewModel.this.getString(StringRes.call_creation_error)).show();
                    }
                }) {
            @Override
            public void onSuccess(BCallCreateResponse response) {
                super.onSuccess(response);
                // On success, opens the call screen with the returned phone number.
                navigator.navigateTo(ServiceLocator.inventoryHolder.callScreen(response.getPhone()));
            }
        };
        response.O(observer);
        addDisposable((c_2) observer);
    }

    public void publishDirections() {
        // Does nothing until the first assistance state has arrived.
        if (lastLocation != null) {
            directions.e(lastLocation.expiryDate);
        }
    }

    /**
     * Keeps the latest response for publishDirections. An inactive response clears the location.
     */
    protected void onLocationChanged(ExpiryInfo response) {
        lastLocation = response;
        if (response.active) {
            locationState.e(Optional.of(response.expiryDate));
        } else {
            locationState.e(Optional.empty());
        }
    }

    public void requestEula() {
        v<Eula> response = repository.fetchEula().B(a.a());
        ProgressSingleObserver<Eula> observer = new ProgressSingleObserver<Eula>(getBaseActivity(), getSessionManager()) {
            @Override
            public void onSuccess(Eula response) {
                super.onSuccess(response);
                navigator.navigateTo(ServiceLocator.bundleCodec.eulaScreen(response.getContent()));
            }
        };
        response.O(observer);
        addDisposable((c_2) observer);
    }
}
