package com.ralvadex.dm.lib.ownership.viewmodel;

import com.melvitec.sdk.model.ProofOfOwnershipUserStatus;
import com.melvitec.sdk.model.VehicleAccessType;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore;

import g.a.j0.b;
import g.a.o;
import g.a.v;

import org.threeten.bp.e_2;
import org.threeten.bp.l_2;

/**
 * Exposes labels and flags for the selected vehicle. Every observable is derived from
 * vehicleSubject, which starts as UserVehicle.NULL until the fetch completes.
 */
public class VehicleViewModel extends BaseViewModel {
  private final g.a.j0.a<UserVehicle> vehicleSubject = g.a.j0.a.V0(UserVehicle.NULL);
  private final b<Object> refreshSubject = b.U0();

  private final Navigator navigator44;
  private final UserVehicleStore vehicleRepository;

  public VehicleViewModel(BaseActivity baseActivity, UserSessionManager prefs,
      Navigator navigator, ExpiryStore expiryStore,
      UserVehicleStore vehicleRepository) {
    super(baseActivity, prefs);

    this.navigator44 = navigator;
    this.vehicleRepository = vehicleRepository;
    // Sets the expiry to today on every construction, before the vehicle fetch starts.
    expiryStore.setExpiry(e_2.o0());
    v<UserVehicle> vehicleObservable = vehicleRepository
        .fetchSelection()
        .y(Optional::get);
    addDisposable(vehicleObservable
        .L(vehicleSubject::e, m.a.a::e));
  }

  public o<String> observeAccessLabel() {
    return vehicleSubject
        .f0()
        .k0(this::accessLabelFor);
  }

  public o<String> observeStatusLabel() {
    return vehicleSubject
        .f0()
        .k0(this::statusLabelFor);
  }

  /**
   * The name says expired, but this emits true when the status is NOT EXPIRED.
   */
  public o<Boolean> observeExpired() {
    return vehicleSubject
        .f0()
        .k0(UserVehicle::getProofOfOwnershipUserStatus)
        .k0(status -> status != ProofOfOwnershipUserStatus.EXPIRED);
  }

  public o<Boolean> observeMaster() {
    return vehicleSubject
        .f0()
        .k0(UserVehicle::getAccessType)
        .k0(accessType -> accessType == VehicleAccessType.MASTER);
  }

  public o<Boolean> observeCanRevoke() {
    return vehicleSubject
        .f0()
        .k0(UserVehicle::getAccessType)
        .k0(accessType -> accessType == VehicleAccessType.MASTER);
  }

  public o<Object> observeRefresh() {
    return refreshSubject.f0();
  }

  public o<Boolean> observeCanTransfer() {
    return vehicleSubject
        .f0()
        .k0(UserVehicle::getAccessType)
        .k0(accessType -> accessType == VehicleAccessType.MASTER);
  }

  private String accessLabelFor(UserVehicle userVehicle) {
    if (userVehicle.getAccessType() == VehicleAccessType.MASTER) {
      return getString2((StringRes.access_type_master));
    } else {
      return getString2((StringRes.access_type_shared));
    }
  }

  private String statusLabelFor(UserVehicle userVehicle) {
    if (userVehicle.getAccessType() == VehicleAccessType.MASTER) {
      if (userVehicle.getProofOfOwnershipUserStatus() == ProofOfOwnershipUserStatus.EXPIRED) {
        return getString2((StringRes.ownership_status_expired));
      } else {
        org.threeten.bp.d_2 lastUpdated = userVehicle.getLastUpdated();
        if (lastUpdated == null) {
          return getString2((StringRes.ownership_status_not_updated));
        }
        // Days between today and the last update in the user's local date. Example: an update 3
        // days ago gives days = 3.
        l_2 daysPassed = l_2
            .b(e_2.o0(),
                DateTimeUtilsKt.toUserLocalDate(lastUpdated));
        long days = daysPassed.d();
        return getContext().getString(StringRes.ownership_status_days_since_update,
            String.valueOf(days));
      }
    } else {
      return getString2((StringRes.ownership_status_shared));
    }
  }

  public void openInfoScreen() {
    navigator44.g("KEY_PROOF_OF_OWNERSHIP_INFO");
  }

  public void closeScreen() {
    navigator44.goBack();
  }

  public void refresh() {
    refreshSubject.e(new Object());
  }

  public void startOwnershipRequest() {
    // Reads the current vehicle at call time, which may still be UserVehicle.NULL if the fetch has
    // not finished.
    navigator44.navigateForResult(ServiceLocator.vehicleSyncHolder.buildProofWithoutSerial(vehicleSubject.W0(), false),
        4352);
  }

  public void updateAccess() {
    // The settings are saved first, then the vehicles are refreshed. Navigation back runs on the
    // main thread after both succeed; ProgressObserver shows progress and errors.
    g.a.b completable = vehicleRepository
        .saveVehicleSettings(vehicleSubject.W0().getId(), true, true)
        .e(vehicleRepository.refreshVehicles(true))
        .w()
        .z(g.a.a0.c.a.a())
        .p(navigator44::goBack);
    ProgressObserver observer = new ProgressObserver(getBaseActivity(), getLoadingHandler());
    completable
        .I(observer);

    addDisposable(observer);
  }
}
