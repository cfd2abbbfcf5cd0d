/*
 * Backs a device-settings screen: binding fields mirror alert toggles, speed-limit and punch-alert
 * values, and BehaviorSubjects exposed through hide() publish derived flags. reload resolves the
 * selected vehicle, and only a connected one continues to the inherited loadDeviceData, whose
 * results arrive in onDataLoaded. onDataLoaded fills the fields at once, then looks up the remote
 * device in the background and passes it to updateStates for membership and tracking flags. User
 * edits build a DeviceSettings holding only the changed section and send it through
 * saveDeviceSettings and subscribeDeviceSettings. The superclass callbacks onDeviceSettingsLoaded
 * and onDeviceSettingsError both end in an event on eventSubject.
 */
package com.ralvadex.dm.lib.data.settings;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.melvitec.sdk.model.DeviceCapabilitiesV1;
import com.melvitec.sdk.model.DeviceSettings;
import com.melvitec.sdk.model.GeoFenceSettings;
import com.melvitec.sdk.model.MembershipSettings;
import com.melvitec.sdk.model.MembershipState;
import com.melvitec.sdk.model.PunchAlertSettings;
import com.melvitec.sdk.model.SpeedLimitSettings;
import com.melvitec.sdk.model.TowingAlertSettings;
import com.melvitec.sdk.model.VehicleAccessType;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.data.settings.PunchAlertLevels;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;
import com.ralvadex.dm.lib.features.rcc.vehicle.DeviceState2;
import com.ralvadex.dm.lib.features.rcc.vehicle.RemoteDevice;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import timber.log.Timber;

public class DeviceSettingsViewModel extends VehicleSettingsPresenter {

  public ObservableBoolean notificationsEnabled = new ObservableBoolean(true);
  public ObservableBoolean trackingEnabled = new ObservableBoolean(true);
  public ObservableBoolean towingAlertEnabled = new ObservableBoolean();
  public ObservableBoolean speedLimitEnabled = new ObservableBoolean();
  public ObservableBoolean punchAlertEnabled = new ObservableBoolean();
  public ObservableBoolean geoFenceEnabled = new ObservableBoolean();
  /**
   * Filled in onDataLoaded from the capabilities' speed maximum value; isConnected below takes the
   * speed minimum value.
   */
  public ObservableInt hasPendingRequests = new ObservableInt();
  public ObservableInt isConnected = new ObservableInt();
  public ObservableField<Integer> speedLimit = new ObservableField<>();
  public ObservableField<String> speedLimitLabel = new ObservableField<>("");
  public ObservableField<Integer> punchAlertLevel = new ObservableField<>();
  public ObservableField<String> punchAlertLabel = new ObservableField<>("");
  /**
   * A BehaviorSubject, so a view that subscribes late still receives the most recent event.
   */
  private BehaviorSubject<Object> eventSubject = BehaviorSubject.create();
  public ObservableBoolean hasTrackingDevice = new ObservableBoolean(false);
  public ObservableBoolean canSetGeoFence = new ObservableBoolean(false);
  public ObservableBoolean membershipEnabled = new ObservableBoolean(false);
  /**
   * These four start at false, so subscribers get a value before updateStates has run.
   */
  private BehaviorSubject<Boolean> expiredSubject = BehaviorSubject.createDefault(false);
  private BehaviorSubject<Boolean> hasDeviceSubject = BehaviorSubject.createDefault(false);
  private BehaviorSubject<Boolean> canInstallSubject = BehaviorSubject.createDefault(false);
  private BehaviorSubject<Boolean> geoFenceSubject = BehaviorSubject.createDefault(false);
  private final DeviceService deviceSettingsRepository;
  private final Navigator navigator;
  private final UserVehicleStore vehicleRepository2;
  private final VehicleInteractor deviceRepository2;
  private final Analytics analytics;
  ValueFormatter levelFormatter;

  public DeviceSettingsViewModel(BaseActivity activity, UserSessionManager session,
                                 VehicleInteractor deviceRepository2, UserVehicleStore vehicleRepository, DeviceService deviceRepository,
                                 Navigator navigator, Analytics analytics) {
    super(activity, session, deviceRepository2, vehicleRepository);
    this.deviceSettingsRepository = deviceRepository;
    this.vehicleRepository2 = vehicleRepository;
    this.navigator = navigator;
    this.deviceRepository2 = deviceRepository2;
    this.analytics = analytics;
  }

  /**
   * A null membership state counts as not expired, and only EXPIRED or ABSENT count as expired.
   * Example: state ABSENT with a device whose moving state is not Untracked gives expired true and
   * hasDevice true, so all four subjects emit false.
   */
  private void updateStates(UserVehicle vehicle, DeviceSettings settings, VehicleStatus vehicleStatus) {
    boolean expired = vehicleStatus.vehicle.getMembershipState() != null &&
      (vehicleStatus.vehicle.getMembershipState() == MembershipState.EXPIRED ||
        vehicleStatus.vehicle.getMembershipState() == MembershipState.ABSENT);
    boolean hasDevice = vehicleStatus.deviceState.getState().getMovingState() != DeviceState2.MovingStatus.Untracked;
    hasTrackingDevice.set(hasDevice);
    boolean master = vehicle.getAccessType() == VehicleAccessType.MASTER;
    // A missing membership counts as inactive, like DISABLED.
    boolean active = vehicle.getMembership() != null && vehicle.getMembership().getState() != MembershipState.DISABLED;
    // Reads notificationsEnabled as it stands now; reload and onVehicleError set it to false.
    canSetGeoFence.set(notificationsEnabled.get() && master && active);
    boolean membershipEnabled = settings.getMembership() != null && settings.getMembership().getEnabled();
    this.membershipEnabled.set(membershipEnabled);
    trackingEnabled.set(expired);
    // All four subjects carry the negation of expired, and the device and geofence flags also need
    // a tracked device.
    expiredSubject.onNext(!expired);
    hasDeviceSubject.onNext(!expired && hasDevice);
    canInstallSubject.onNext(!expired);
    geoFenceSubject.onNext(!expired && hasDevice);
  }

  /**
   * Only positions 0 to 4 have a label; any other value leaves punchAlertLabel unchanged.
   */
  private void updatePunchAlertLabel(int id) {
    switch (id) {
      case 0:
        punchAlertLabel.set(getString2(StringRes.punchAlertLevel0Label));
        break;
      case 1:
        punchAlertLabel.set(getString2(StringRes.punchAlertLevel1Label));
        break;
      case 2:
        punchAlertLabel.set(getString2(StringRes.punchAlertLevel2Label));
        break;
      case 3:
        punchAlertLabel.set(getString2(StringRes.punchAlertLevel3Label));
        break;
      case 4:
        punchAlertLabel.set(getString2(StringRes.punchAlertLevel4Label));
        break;
    }
  }

  private void updateSpeedLimitLabel(int id) {
    speedLimitLabel.set(levelFormatter.formatLength(id));
  }

  public Observable<Boolean> getHasDeviceSubject() {
    // hide() hands out a read-only Observable, so callers cannot push values into the subject.
    return hasDeviceSubject.hide();
  }

  public Observable<Boolean> getExpiredSubject() {
    return expiredSubject.hide();
  }

  public Observable<Boolean> getGeoFenceSubject() {
    return geoFenceSubject.hide();
  }

  // Setting ids: 1 towing alert, 2 speed limit, 3 punch alert, 4 geofence, 5 membership.
  public void setSpeedLimit(int userRole, int limit) {
    // The DeviceSettings carries only one section. Id 2 sends the speed value with its other two
    // fields null, id 3 converts a slider position to a level with PunchAlertLevels.fromPosition,
    // and any other id sends nothing.
    DeviceSettings settings = new DeviceSettings();
    switch (userRole) {
      case 2:
        settings.setSpeedLimit(new SpeedLimitSettings(null, null, limit));
        subscribeDeviceSettings(saveDeviceSettings(settings));
        break;
      case 3:
        settings.setPunchAlert(new PunchAlertSettings(null, PunchAlertLevels.fromPosition(limit)));
        subscribeDeviceSettings(saveDeviceSettings(settings));
        break;
    }
  }

  /**
   * Each case sets its binding field before the save is sent. Ids outside 1 to 5 do nothing.
   */
  public void onAlertToggled(int userRole, View v, boolean checked) {
    DeviceSettings settings = new DeviceSettings();
    switch (userRole) {
      case 4:
        if (checked) {
          analytics.trackEvent(StringRes.geofenceEnabledEvent);
        } else {
          analytics.trackEvent(StringRes.geofenceDisabledEvent);
        }
        geoFenceEnabled.set(checked);
        settings.setGeofence(new GeoFenceSettings(checked, null, null));
        subscribeDeviceSettings(saveDeviceSettings(settings));
        break;
      case 2:
        speedLimitEnabled.set(checked);
        // An unset speed limit is saved as 0.
        settings.setSpeedLimit(new SpeedLimitSettings(checked, null, speedLimit.get() != null ? speedLimit.get() : 0));
        subscribeDeviceSettings(saveDeviceSettings(settings));
        break;
      case 3:
        if (checked) {
          analytics.trackEvent(StringRes.punchAlertEnabledEvent);
        } else {
          analytics.trackEvent(StringRes.punchAlertDisabledEvent);
        }
        punchAlertEnabled.set(checked);
        // Punch alert builds no section here, because updatePunchAlert must first read the stored
        // level so the level is kept.
        updatePunchAlert(checked);
        break;
      case 1:
        if (checked) {
          analytics.trackEvent(StringRes.towingAlertEnabledEvent);
        } else {
          analytics.trackEvent(StringRes.towingAlertDisabledEvent);
        }
        towingAlertEnabled.set(checked);
        settings.setTowingAlert(new TowingAlertSettings(checked));
        subscribeDeviceSettings(saveDeviceSettings(settings));
        break;
      case 5:
        // Saves only on an actual change, so setting the same membership value again sends no
        // request.
        if (membershipEnabled.get() != checked) {
          membershipEnabled.set(checked);
          settings.setMembership(new MembershipSettings(checked));
          subscribeDeviceSettings(saveDeviceSettings(settings));
        }
        break;
    }
  }

  /**
   * Updates only the local value and its label, with nothing saved. Id 2 is the speed limit and id
   * 3 the punch-alert level; setSpeedLimit is the matching save.
   */
  public void onPunchAlertChanged(int userRole, int level) {
    switch (userRole) {
      case 2:
        speedLimit.set(level);
        updateSpeedLimitLabel(level);
        break;
      case 3:
        punchAlertLevel.set(level);
        updatePunchAlertLabel(level);
        break;
    }
  }

  public void onRemoveDevice() {
    navigator.navigateTo(ServiceLocator.Device.remove());
  }

  protected void updatePunchAlert(final boolean enabled) {
    // Reads the current settings, copies the stored level and flips only the enabled flag. If the
    // device has no punch-alert section, an empty DeviceSettings is saved.
    subscribeDeviceSettings(deviceRepository2.getDeviceSettings().map(settings -> {
      DeviceSettings update = new DeviceSettings();
      if (settings.getPunchAlert() != null) {
        update.setPunchAlert(new PunchAlertSettings(enabled, settings.getPunchAlert().getLevel()));
      }
      return update;
    }).flatMap(this::saveDeviceSettings));
  }

  @Override
  public void onStart() {
    reload();
  }

  @Override
  public void reload() {
    // An absent or disconnected vehicle skips loading settings entirely: notifications turn off
    // and the view goes straight to READY.
    ErrorForwardingSingleObserver<Optional<UserVehicle>> observer = new ErrorForwardingSingleObserver<Optional<UserVehicle>>(getBaseActivity(), getErrorHandler()) {
      @Override
      public void onSuccess(Optional<UserVehicle> vehicleOptional) {
        super.onSuccess(vehicleOptional);
        if (vehicleOptional.isPresent() && vehicleOptional.get().isConnected()) {
          loadDeviceData();
        } else {
          notificationsEnabled.set(false);
          viewState.setState(LoadState.READY);
        }
      }
    };
    vehicleRepository2.fetchSelection().subscribeWith(observer);
    // Registered so the fetch is tracked together with the presenter's other subscriptions.
    addDisposable(observer);
  }

  @Override
  protected void onVehicleError(Throwable e) {
    super.onVehicleError(e);
    notificationsEnabled.set(false);
    viewState.setState(LoadState.ERROR);
  }

  @Override
  protected void onDataLoaded(UserVehicle vehicle, DeviceSettings settings, DeviceCapabilitiesV1 deviceCapabilities) {
    super.onDataLoaded(vehicle, settings, deviceCapabilities);
    // The zip's second value is ignored, and the status uses the captured vehicle and the device's
    // first emission. firstOrError fails if the device stream completes empty, and Timber logs
    // that. The lookup runs on the io scheduler and updateStates runs on the main thread, after
    // the synchronous field updates below.
    addDisposable(Single.zip(deviceSettingsRepository.findDevice(vehicle.getMembershipId()).firstOrError(),
      Single.just(vehicle),
      (device, sameVehicle) -> new VehicleStatus(vehicle, device))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(status -> updateStates(vehicle, settings, status), Timber::e));
    towingAlertEnabled.set(settings.getTowingAlert() != null && settings.getTowingAlert().getEnabled());
    speedLimitEnabled.set(settings.getSpeedLimit() != null && settings.getSpeedLimit().getEnabled());
    // A missing section or a null value both become 0. Example: getSpeedLimit() returns null, so
    // speedLimit is 0 and the label is formatLength(0).
    speedLimit.set(settings.getSpeedLimit() != null ? settings.getSpeedLimit().getValue() != null ? settings.getSpeedLimit().getValue() : 0 : 0);
    updateSpeedLimitLabel(settings.getSpeedLimit() != null ? settings.getSpeedLimit().getValue() != null ? settings.getSpeedLimit().getValue() : 0 : 0);
    hasPendingRequests.set(deviceCapabilities.getSpeedMaxValue());
    isConnected.set(deviceCapabilities.getSpeedMinValue());
    PunchAlertSettings punchAlert = settings.getPunchAlert();
    if (punchAlert != null) {
      punchAlertEnabled.set(punchAlert.getEnabled());
      // The stored level is turned into a slider position for the binding field and the label.
      // Without a punch-alert section these fields keep their earlier values.
      int l = PunchAlertLevels.toPosition(punchAlert.getLevel());
      punchAlertLevel.set(l);
      updatePunchAlertLabel(l);
    }
    geoFenceEnabled.set(settings.getGeofence() != null && settings.getGeofence().getEnabled());

  }

  @Override
  protected void onDeviceSettingsError(Throwable e) {
    super.onDeviceSettingsError(e);
    // Failure pushes the same kind of event as success, so subscribers react the same way to both.
    eventSubject.onNext(new Object());
  }

  @Override
  protected void onDeviceSettingsLoaded() {
    super.onDeviceSettingsLoaded();
    eventSubject.onNext(new Object());
  }

  public Observable<Object> getEventSubject() {
    return eventSubject.hide();
  }

  public Observable<Boolean> getCanInstallSubject() {
    return canInstallSubject.hide();
  }

  /**
   * Pairs the selected vehicle with its remote device so updateStates gets both in one value.
   */
  static class VehicleStatus {
    public final UserVehicle vehicle;
    public final RemoteDevice deviceState;

    public VehicleStatus(UserVehicle vehicle, RemoteDevice deviceState) {
      this.vehicle = vehicle;
      this.deviceState = deviceState;
    }
  }
}
