/*
 * Drives a privacy-and-security settings screen. For registered users, onStart fetches
 * UserSettings and the selected vehicle together, and applyPrivacyState turns them into toggles
 * and access flags. Other users get only the data toggle, taken from the analytics tracker after a
 * short delay. Each toggle change sends a new UserSettings that carries only the changed privacy
 * field. The ObservableBoolean fields serve data binding, while the BehaviorSubjects let views
 * observe access flags; all of them start at false until a load completes.
 */
package com.ralvadex.dm.lib.data.settings;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.melvitec.sdk.model.MembershipState;
import com.melvitec.sdk.model.ProofOfOwnershipUserStatus;
import com.melvitec.sdk.model.VehicleAccessType;
import com.melvitec.sdk.repo.user.PrivacySecuritySettings;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.user.UserSettings;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.google.android.gms.common.util.CollectionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class PrivacySecurityPresenter extends BaseSettingsPresenter {

  /**
   * These are bound to the screen's switches. They change only when a load is applied, not when
   * the user toggles.
   */
  public final  ObservableBoolean shareLocationEnabled = new ObservableBoolean(false);
  public final ObservableBoolean shareDataEnabled      = new ObservableBoolean(false);
  public final ObservableBoolean sharePhoneEnabled     = new ObservableBoolean(false);
  /**
   * BehaviorSubjects with a default of false, so a subscriber gets a value immediately, even
   * before any load. applyPrivacyState pushes the real values.
   */
  public       io.reactivex.subjects.BehaviorSubject<Boolean> canManageVehicle  = io.reactivex.subjects.BehaviorSubject.createDefault(false);
  public io.reactivex.subjects.BehaviorSubject<Boolean> isGuestAccess    = io.reactivex.subjects.BehaviorSubject.createDefault(false);
  public  io.reactivex.subjects.BehaviorSubject<Boolean> hasAccountAccess = io.reactivex.subjects.BehaviorSubject.createDefault(false);

  private final UserSessionManager userSessionManager;
  private final Navigator          navigator;
  private final Analytics          analytics;
  /**
   * Kept private and exposed read-only through observeHasLinkedDevices.
   */
  private final io.reactivex.subjects.BehaviorSubject<Boolean>       hasLinkedDevices = io.reactivex.subjects.BehaviorSubject.createDefault(false);
  private final UserVehicleStore userVehicleStore;
  private final UserRepositoryRx userRepository;

  public PrivacySecurityPresenter(BaseActivity baseActivity, UserSessionManager userSessionManager, Navigator navigator, Analytics analytics,
                                  UserRepositoryRx userRepository, UserVehicleStore userVehicleStore) {
    super(baseActivity, userSessionManager);
    this.userSessionManager = userSessionManager;
    this.navigator = navigator;
    this.analytics = analytics;
    this.userRepository = userRepository;
    this.userVehicleStore = userVehicleStore;
  }

  /**
   * Used on the unregistered path: the data toggle mirrors the tracker's own enabled flag, and the
   * screen is marked ready without any server call.
   */
  private void syncNotificationState() {
    shareDataEnabled.set(analytics.isEnabled());
    viewState.setValue(LoadState.READY);
  }

  @Override
  public void onStart() {
    loadPrivacySettings();
  }

  public Observable<Boolean> observeHasLinkedDevices(){
    return this.hasLinkedDevices.hide();
  }

  public void loadPrivacySettings() {
    viewState.setValue(LoadState.LOADING);
    if (userSessionManager.currentRole().isRegistered()) {
      // zip waits for both sources. If either one fails, onError runs and nothing is applied.
      // Results are moved to the main thread because the observer updates view state.
      final Single<SettingsSnapshot> settingsSingle =
          Single.zip(userRepository.getSettings(), userVehicleStore.fetchSelection(),
              (settings, vehicle) -> new SettingsSnapshot(settings, vehicle))
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

      final ErrorForwardingSingleObserver<SettingsSnapshot> observer =
          new ErrorForwardingSingleObserver<SettingsSnapshot>(getBaseActivity(), getErrorHandler()) {

            // The base handler reports the error first; the screen then switches to the ERROR
            // state.
            @Override
            public void onError(Throwable throwable) {
              super.onError(throwable);
              viewState.setValue(LoadState.ERROR);
            }

            // State is applied before READY, so the view never shows ready with default values.
            @Override
            public void onSuccess(SettingsSnapshot s) {
              super.onSuccess(s);
              applyPrivacyState(s);
              viewState.setValue(LoadState.READY);
            }
          };

      settingsSingle.subscribeWith(observer);
      addDisposable(observer);
    } else {

      // unregistered users only get the analytics toggle, synced after a short delay
      final Disposable e =
          io.reactivex.Completable.complete()
              .delay(100L, TimeUnit.MILLISECONDS)
              .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(() -> syncNotificationState());

      // The delayed sync is tracked with the presenter's other disposables.
      addDisposable(e);
    }
  }

  /**
   * settingId 1 updates DMS integration, 2 updates data analysis for registered users only, and 3
   * updates sharing the name with the device owner; any other id does nothing. Each request is a
   * new UserSettings that holds only the privacy section with one field set, not the loaded
   * settings. The local ObservableBooleans are not touched here and refresh on the next load.
   */
  public void onSettingToggled(int settingId, View v, boolean isChecked) {

    if (settingId == 1) {

      final UserSettings settings = new UserSettings();
      final PrivacySecuritySettings privacySettings = new PrivacySecuritySettings();
      privacySettings.setDmsIntegrationEnabled(isChecked);
      settings.setPrivacySecurity(privacySettings);

      final io.reactivex.Completable completable =
          userRepository.updateSettings(settings).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

      // Completion and errors are handled through the activity's error handler.
      final ProgressObserver observer = new ProgressObserver(getBaseActivity(), getErrorHandler());
      completable.subscribeWith(observer);
      addDisposable(observer);

    } else if (settingId == 2) {

      // dont update data analysis user settings for unregistered users
      if (userSessionManager.currentRole().isRegistered()) {

        final UserSettings settings = new UserSettings();
        final PrivacySecuritySettings privacySettings = new PrivacySecuritySettings();
        privacySettings.setDataAnalysisEnabled(isChecked);
        settings.setPrivacySecurity(privacySettings);

        final io.reactivex.Completable completable =
            userRepository.updateSettings(settings).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        final ProgressObserver observer = new ProgressObserver(getBaseActivity(), getErrorHandler());
        completable.subscribeWith(observer);
        addDisposable(observer);
      }

    } else if (settingId == 3) {

      final UserSettings settings = new UserSettings();
      final PrivacySecuritySettings privacySettings = new PrivacySecuritySettings();
      privacySettings.setShareNameWithDeviceOwner(isChecked);
      settings.setPrivacySecurity(privacySettings);

      final io.reactivex.Completable completable =
          userRepository.updateSettings(settings).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

      final ProgressObserver observer = new ProgressObserver(getBaseActivity(), getErrorHandler());

      completable.subscribeWith(observer);
      addDisposable(observer);
    }
  }

  public void navigateToProofOfOwnership() {
    navigator.navigateTo(ServiceLocator.vehicleSyncHolder.screen());

  }

  /**
   * The role is read once and reused for the account and vehicle checks below.
   */
  protected void applyPrivacyState(SettingsSnapshot snapshot) {

    final UserRole role = userSessionManager.currentRole();

    final UserSettings settings = snapshot.settings;
    final Optional<UserVehicle> vehicleOptional = snapshot.vehicle;

    // Guest access requires a registered role and a selected vehicle whose access type is GUEST;
    // with no vehicle the flag is false.
    if (vehicleOptional.isPresent()) {
      isGuestAccess.onNext(userSessionManager.currentRole().isRegistered() && vehicleOptional.get().getAccessType() == VehicleAccessType.GUEST);
    } else {
      isGuestAccess.onNext(false);
    }

    //update linked devices
    hasLinkedDevices.onNext(!CollectionUtils.isEmpty(settings.getCommunicationChannels()));

    // If the privacy section is missing, both toggles are set to off. A null field inside the
    // section also counts as off.
    if (settings.getPrivacySecurity() != null) {

      this.shareLocationEnabled.set(
          Boolean.TRUE.equals(settings.getPrivacySecurity().getDmsIntegrationEnabled()));

      this.shareDataEnabled.set(
          Boolean.TRUE.equals(settings.getPrivacySecurity().getDataAnalysisEnabled()));

    } else {
      this.shareLocationEnabled.set(false);
      this.shareDataEnabled.set(false);
    }

    //update share phone
    if (settings.getPrivacySecurity() != null && settings.getPrivacySecurity().getShareNameWithDeviceOwner() != null) {
      this.sharePhoneEnabled.set(Boolean.TRUE.equals(settings.getPrivacySecurity().getShareNameWithDeviceOwner()));
    }

    // vehicle settings
    boolean canManage = false;
    if (vehicleOptional.isPresent()) {
      final UserVehicle vehicle = vehicleOptional.get();

      final MembershipState membership = vehicle.getMembership().getState();
      final ProofOfOwnershipUserStatus poStatus = vehicle.getProofOfOwnershipUserStatus();
      final boolean isMaster = vehicle.getAccessType() == VehicleAccessType.MASTER;

      if (role == UserRole.TELEMATICS_USER ||
          role == UserRole.TELEMATICS_RCC_USER) {
        final boolean hasNoMembership = membership == MembershipState.ABSENT || membership == MembershipState.EXPIRED;
        final boolean needsProofOfOwnership = poStatus == ProofOfOwnershipUserStatus.EXPIRED
            || poStatus == ProofOfOwnershipUserStatus.REQUESTED;

        canManage = !hasNoMembership && needsProofOfOwnership && isMaster;
      }
    }

    canManageVehicle.onNext(canManage);
    // True for every role except ANY_USER.
    hasAccountAccess.onNext(role != UserRole.ANY_USER);

  }

  /**
   * Navigates to the vehicle screen only when a vehicle is selected; an empty selection does
   * nothing, and errors go to the base observer.
   */
  public void loadVehicle() {
    final Single<Optional<UserVehicle>> vehicleSingle =
        userVehicleStore.fetchSelection().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    final ErrorForwardingSingleObserver<Optional<UserVehicle>> observer =
        new ErrorForwardingSingleObserver<Optional<UserVehicle>>(getBaseActivity(), getErrorHandler()) {
          @Override
          public void onSuccess(Optional<UserVehicle> currentUserVehicle) {
            super.onSuccess(currentUserVehicle);

            if (currentUserVehicle.isPresent()) {
              navigator.navigateTo(ServiceLocator.vehicleSyncHolder.vehicleScreen(currentUserVehicle.get()));
            }
          }
        };

    vehicleSingle.subscribeWith(observer);
    addDisposable(observer);
  }

  /**
   * Pairs the two zip results so they reach onSuccess as a single value.
   */
  private static class SettingsSnapshot {

    public final UserSettings settings;
    public final Optional<UserVehicle> vehicle;

    private SettingsSnapshot(UserSettings settings, Optional<UserVehicle> vehicle) {
      this.settings = settings;
      this.vehicle = vehicle;
    }
  }
}
