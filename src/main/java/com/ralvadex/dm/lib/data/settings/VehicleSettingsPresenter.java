/*
 * Base for vehicle settings screens. It loads the selected vehicle, its device settings and its
 * device capabilities together and passes them to onDataLoaded, which subclasses override. A load
 * runs on onStart and on reload. To save, a subclass gets a Single from saveDeviceSettings and
 * passes it to subscribeDeviceSettings, which shows the progress dialog and reloads everything if
 * the save fails. The static methods attach listeners, ranges and expansion state to the custom
 * seek bar and expandable layout views.
 */
package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.model.DeviceCapabilitiesV1;
import com.melvitec.sdk.model.DeviceSettings;
import com.melvitec.sdk.model.ProofOfOwnershipUserStatus;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ErrorReportingObserver;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.proofownership.data.exceptions.ProofOfOwnershipExpiredException;
import com.ralvadex.dm.lib.features.settings.ui.seekbar.SeekBarProgressListener;
import com.ralvadex.dm.lib.features.settings.ui.seekbar.SeekBarStopTrackingListener;
import com.ralvadex.dm.lib.features.settings.ui.seekbar.SettingSeekBar;
import com.ralvadex.dm.lib.features.settings.ui.settingExpandable.ExpandCallback;
import com.ralvadex.dm.lib.features.settings.ui.settingExpandable.SettingExpandableLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

public class VehicleSettingsPresenter extends BaseSettingsPresenter {

  /**
   * Protected so that subclasses can read the selected vehicle themselves.
   */
  protected UserVehicleStore vehicleRepository;

  private final VehicleInteractor deviceRepository;

  protected VehicleSettingsPresenter(BaseActivity baseActivity,
                                     UserSessionManager userSessionManager,
                                     VehicleInteractor deviceRepository,
                                     UserVehicleStore userVehicleStore) {
    super(baseActivity, userSessionManager);
    this.vehicleRepository = userVehicleStore;
    this.deviceRepository = deviceRepository;
    // LOADING is set at construction, so the view shows loading even before onStart.
    viewState.setValue(LoadState.LOADING);
  }

  /**
   * A null listener is skipped, which leaves any listener already set on the seek bar in place.
   */
  public static void bindSeekBar(SettingSeekBar seekBar, SeekBarProgressListener progressListener, SeekBarStopTrackingListener stopTrackingListener) {

    if (progressListener != null) {
      seekBar.setProgressChangedListener(progressListener);
    }

    if (stopTrackingListener != null) {

      seekBar.setChangedListener(stopTrackingListener);
    }
  }

  public static void bindExpandableLayout(SettingExpandableLayout layout, ExpandCallback checkListener) {
    layout.setCheckedListener(checkListener);
  }

  private void showProgress(Disposable s) {
    getBaseActivity().getProgressDialog().show();
  }

  private void hideProgress() {
    getBaseActivity().getProgressDialog().hide();
  }

  /**
   * Callers pass max before min; the two are swapped for setRange, and the value is applied after
   * the range.
   */
  public static void setSeekBarRange(SettingSeekBar seekBar, int max, int min, int value) {
    seekBar.setRange(min, max);
    seekBar.setValue(value);
  }

  public static void setExpandableChecked(SettingExpandableLayout l, boolean checked){
    if (checked) {
      l.expandWithAnimation(true);
    } else {
      l.collapseWithAnimation(true);
    }
  }

  @Override
  public void onStart() {
    viewState.setValue(LoadState.LOADING);
    loadDeviceData();
  }

  /**
   * A vehicle whose proof-of-ownership status is EXPIRED turns into a
   * ProofOfOwnershipExpiredException. Any other status passes the vehicle through.
   */
  protected Single<UserVehicle> loadVehicle() {
    return vehicleRepository.fetchSelection().map(m -> m.get()).flatMap((vehicle) -> {

      if (vehicle.getProofOfOwnershipUserStatus() == ProofOfOwnershipUserStatus.EXPIRED) {
        return Single.error(new ProofOfOwnershipExpiredException());
      } else {
        return Single.just(vehicle);
      }
    });
  }

  public void reload() {
    loadDeviceData();
  }

  /**
   * Every load failure ends here, including an expired proof of ownership.
   */
  protected void onVehicleError(Throwable ex) {
    viewState.setValue(LoadState.fromError(ex));
  }

  /**
   * The default only marks the state READY. Overrides that skip super must set the state
   * themselves.
   */
  protected void onDataLoaded(UserVehicle userVehicle, DeviceSettings deviceSettings, DeviceCapabilitiesV1 deviceCapabilities) {
    viewState.setValue(LoadState.READY);
  }

  /**
   * ignoreElement drops the returned settings, so only success or failure matters. The observer
   * overrides do not call super, so a failure is not reported by the base class. It reaches only
   * onDeviceSettingsError.
   */
  protected void subscribeDeviceSettings(Single<DeviceSettings> single) {
    final io.reactivex.Completable completable =
        single.ignoreElement()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe((s) -> showProgress(s))
            .doFinally(() -> hideProgress());

    final ErrorReportingObserver observer = new ErrorReportingObserver(getBaseActivity(), getErrorHandler()) {
      @Override
      public void onError(Throwable throwable) {

        onDeviceSettingsError(throwable);
      }

      @Override
      public void onComplete() {
        onDeviceSettingsLoaded();
      }
    };

    completable.subscribeWith(observer);
    addDisposable(observer);
  }

  /**
   * Reloading after a failed save replaces the screen's values with the ones the device repository
   * holds.
   */
  protected void onDeviceSettingsError(Throwable ex) {

    loadDeviceData();
  }

  protected void onDeviceSettingsLoaded() {

  }

  /**
   * Returns the Single without subscribing to it, so nothing is sent until something such as
   * subscribeDeviceSettings subscribes.
   */
  public Single<DeviceSettings> saveDeviceSettings(DeviceSettings deviceSettings) {
    return deviceRepository.updateDeviceSettings(deviceSettings);
  }

  protected void loadDeviceData() {
    // zip needs all three sources to succeed. If any one fails, including the expired-proof error
    // from loadVehicle, onVehicleError receives it.
    final Single<VehicleSnapshot> single = Single.zip(
        loadVehicle(),
        deviceRepository.getDeviceSettings(),
        deviceRepository.getDeviceCapabilities(),
        (userVehicle, deviceSettings, deviceCapabilities) ->
            new VehicleSnapshot(userVehicle, deviceSettings, deviceCapabilities))
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    final ErrorForwardingSingleObserver<VehicleSnapshot> observer
        = new ErrorForwardingSingleObserver<VehicleSnapshot>(getBaseActivity(), getErrorHandler()) {

      @Override
      public void onError(Throwable throwable) {
        super.onError(throwable);
        onVehicleError(throwable);
      }

      @Override
      public void onSuccess(VehicleSnapshot s) {
        super.onSuccess(s);
        onDataLoaded(s.vehicle, s.settings, s.capabilities);
      }
    };

    single.subscribeWith(observer);
    addDisposable(observer);

  }

  /**
   * Carries the three zipped results to onDataLoaded as a single value.
   */
  public static class VehicleSnapshot {
    public final UserVehicle vehicle;
    public final DeviceSettings settings;
    public final DeviceCapabilitiesV1 capabilities;

    public VehicleSnapshot(UserVehicle vehicle, DeviceSettings settings,
                           DeviceCapabilitiesV1 capabilities) {
      this.vehicle = vehicle;
      this.settings = settings;
      this.capabilities = capabilities;
    }
  }
}
