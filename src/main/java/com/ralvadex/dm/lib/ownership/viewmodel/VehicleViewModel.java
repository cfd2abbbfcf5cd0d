/*
 * Exposes the selected vehicle's access and ownership status as observable labels and flags, and
 * starts the related navigation and access update. The constructor records today as the expiry in
 * ExpiryStore and loads the selected vehicle once into vehicleSubject. Every observe method maps
 * that subject, so subscribers get UserVehicle.NULL first and the loaded vehicle afterwards.
 * refresh only signals observeRefresh subscribers; it does not reload the vehicle.
 */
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

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Single;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;

public class VehicleViewModel extends BaseViewModel {
  private final io.reactivex.subjects.BehaviorSubject<UserVehicle> vehicleSubject = io.reactivex.subjects.BehaviorSubject.createDefault(UserVehicle.NULL);
  /**
   * PublishSubject, so a refresh signal reaches only the subscribers present at that moment;
   * nothing is replayed.
   */
  private final PublishSubject<Object> refreshSubject = PublishSubject.create();

  private final Navigator navigator;
  private final UserVehicleStore vehicleRepository;

  public VehicleViewModel(BaseActivity baseActivity, UserSessionManager prefs,
      Navigator navigator, ExpiryStore expiryStore,
      UserVehicleStore vehicleRepository) {
    super(baseActivity, prefs);

    this.navigator = navigator;
    this.vehicleRepository = vehicleRepository;
    expiryStore.setExpiry(LocalDate.now());
    Single<UserVehicle> vehicleObservable = vehicleRepository
        .fetchSelection()
        .map(Optional::get);
    // A failed fetch is only logged, leaving the subject at UserVehicle.NULL.
    addDisposable(vehicleObservable
        .subscribe(vehicleSubject::onNext, timber.log.Timber::e));
  }

  public Observable<String> observeAccessLabel() {
    return vehicleSubject
        .hide()
        .map(this::accessLabelFor);
  }

  public Observable<String> observeStatusLabel() {
    return vehicleSubject
        .hide()
        .map(this::statusLabelFor);
  }

  /**
   * Emits true for any status other than EXPIRED, including a null status.
   */
  public Observable<Boolean> observeExpired() {
    return vehicleSubject
        .hide()
        .map(UserVehicle::getProofOfOwnershipUserStatus)
        .map(status -> status != ProofOfOwnershipUserStatus.EXPIRED);
  }

  /**
   * observeMaster, observeCanRevoke and observeCanTransfer share one rule: true only for MASTER
   * access.
   */
  public Observable<Boolean> observeMaster() {
    return vehicleSubject
        .hide()
        .map(UserVehicle::getAccessType)
        .map(accessType -> accessType == VehicleAccessType.MASTER);
  }

  public Observable<Boolean> observeCanRevoke() {
    return vehicleSubject
        .hide()
        .map(UserVehicle::getAccessType)
        .map(accessType -> accessType == VehicleAccessType.MASTER);
  }

  public Observable<Object> observeRefresh() {
    return refreshSubject.hide();
  }

  public Observable<Boolean> observeCanTransfer() {
    return vehicleSubject
        .hide()
        .map(UserVehicle::getAccessType)
        .map(accessType -> accessType == VehicleAccessType.MASTER);
  }

  private String accessLabelFor(UserVehicle userVehicle) {
    if (userVehicle.getAccessType() == VehicleAccessType.MASTER) {
      return getString2((StringRes.access_type_master));
    } else {
      return getString2((StringRes.access_type_shared));
    }
  }

  /**
   * Example: MASTER with EXPIRED status gives the expired label, MASTER with no lastUpdated gives
   * the not-updated label, and MASTER otherwise formats the days value. Any other access type
   * gives the shared label.
   */
  private String statusLabelFor(UserVehicle userVehicle) {
    if (userVehicle.getAccessType() == VehicleAccessType.MASTER) {
      if (userVehicle.getProofOfOwnershipUserStatus() == ProofOfOwnershipUserStatus.EXPIRED) {
        return getString2((StringRes.ownership_status_expired));
      } else {
        org.threeten.bp.Instant lastUpdated = userVehicle.getLastUpdated();
        if (lastUpdated == null) {
          return getString2((StringRes.ownership_status_not_updated));
        }
        // Period.between runs from today to the last update's local date, and getDays takes only
        // the day component of that period, not its months or years.
        Period daysPassed = Period
            .between(LocalDate.now(),
                DateTimeUtilsKt.toUserLocalDate(lastUpdated));
        long days = daysPassed.getDays();
        return getContext().getString(StringRes.ownership_status_days_since_update,
            String.valueOf(days));
      }
    } else {
      return getString2((StringRes.ownership_status_shared));
    }
  }

  public void openInfoScreen() {
    navigator.navigateTo("KEY_PROOF_OF_OWNERSHIP_INFO");
  }

  public void closeScreen() {
    navigator.goBack();
  }

  public void refresh() {
    refreshSubject.onNext(new Object());
  }

  public void startOwnershipRequest() {
    // Uses the vehicle currently in the subject, which is UserVehicle.NULL if the fetch has not
    // finished, and passes request code 4352.
    navigator.navigateForResult(ServiceLocator.vehicleSyncHolder.buildProofWithoutSerial(vehicleSubject.getValue(), false),
        4352);
  }

  public void updateAccess() {
    // Saves settings for the current vehicle's id, then refreshes the vehicle list and discards
    // its result. The screen goes back only after both complete. ProgressObserver, built with the
    // activity's loading handler, receives completion or errors.
    io.reactivex.Completable completable = vehicleRepository
        .saveVehicleSettings(vehicleSubject.getValue().getId(), true, true)
        .andThen(vehicleRepository.refreshVehicles(true))
        .ignoreElement()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnComplete(navigator::goBack);
    ProgressObserver observer = new ProgressObserver(getBaseActivity(), getLoadingHandler());
    completable
        .subscribeWith(observer);

    addDisposable(observer);
  }
}
