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

import g.a.b0.c_2;
import g.a.v;

/**
 * Loads the vehicle, device settings and capabilities together; subclasses react through the
 * protected hooks.
 */
public class VehicleSettingsPresenter extends BaseSettingsPresenter {

  protected UserVehicleStore vehicleRepository;

  private final VehicleInteractor deviceRepository;

  protected VehicleSettingsPresenter(BaseActivity baseActivity,
                                     UserSessionManager userSessionManager,
                                     VehicleInteractor deviceRepository,
                                     UserVehicleStore userVehicleStore) {
    super(baseActivity, userSessionManager);
    this.vehicleRepository = userVehicleStore;
    this.deviceRepository = deviceRepository;
    // LOADING is set at construction, so views see it before onStart runs.
    viewState.V(LoadState.LOADING);
  }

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

  private void showProgress(c_2 s) {
    getBaseActivity().getProgressDialog().show();
  }

  private void hideProgress() {
    getBaseActivity().getProgressDialog().hide();
  }

  public static void setSeekBarRange(SettingSeekBar seekBar, int max, int min, int value) {
    // setRange takes min first, while this method takes max before min.
    seekBar.setRange(min, max);
    seekBar.setValue(value);
  }

  public static void setExpandableChecked(SettingExpandableLayout l, boolean checked){
    if (checked) {
      l.expand(true);
    } else {
      l.collapse(true);
    }
  }

  @Override
  public void onStart() {
    viewState.V(LoadState.LOADING);
    loadDeviceData();
  }

  protected v<UserVehicle> loadVehicle() {
    // m.get() assumes a vehicle is selected. An empty selection fails the load and goes to
    // onVehicleError.
    return vehicleRepository.fetchSelection().y(m -> m.get()).s((vehicle) -> {

      if (vehicle.getProofOfOwnershipUserStatus() == ProofOfOwnershipUserStatus.EXPIRED) {
        // An expired proof of ownership fails the whole zipped load, even though the device calls
        // succeed.
        return v.p(new ProofOfOwnershipExpiredException());
      } else {
        return v.x(vehicle);
      }
    });
  }

  public void reload() {
    loadDeviceData();
  }

  protected void onVehicleError(Throwable ex) {
    viewState.V(LoadState.fromError(ex));
  }

  protected void onDataLoaded(UserVehicle userVehicle, DeviceSettings deviceSettings, DeviceCapabilitiesV1 deviceCapabilities) {
    viewState.V(LoadState.READY);
  }

  protected void subscribeDeviceSettings(v<DeviceSettings> single) {
    // Only completion matters, so the returned settings are discarded; the progress dialog covers
    // the request.
    final g.a.b completable =
        single.w()
            .z(g.a.a0.c.a.a())
            .t((s) -> showProgress(s))
            .o(() -> hideProgress());

    final ErrorReportingObserver observer = new ErrorReportingObserver(getBaseActivity(), getErrorHandler()) {
      @Override
      public void a(Throwable throwable) {

        // The super error handler is skipped here, so errors are not forwarded; the data is
        // reloaded instead.
        onDeviceSettingsError(throwable);
      }

      @Override
      public void onComplete() {
        onDeviceSettingsLoaded();
      }
    };

    completable.I(observer);
    addDisposable(observer);
  }

  /**
   * Reloads after a failed save so the screen shows the device's actual settings. Overrides should
   * keep that.
   */
  protected void onDeviceSettingsError(Throwable ex) {

    loadDeviceData();
  }

  protected void onDeviceSettingsLoaded() {

  }

  public v<DeviceSettings> saveDeviceSettings(DeviceSettings deviceSettings) {
    return deviceRepository.updateDeviceSettings(deviceSettings);
  }

  protected void loadDeviceData() {
    // All three sources must succeed; one failure sets the error state through onVehicleError.
    final v<VehicleSnapshot> single = v.Y(
        loadVehicle(),
        deviceRepository.getDeviceSettings(),
        deviceRepository.getDeviceCapabilities(),
        (userVehicle, deviceSettings, deviceCapabilities) ->
            new VehicleSnapshot(userVehicle, deviceSettings, deviceCapabilities))
        .B(g.a.a0.c.a.a());

    final ErrorForwardingSingleObserver<VehicleSnapshot> observer
        = new ErrorForwardingSingleObserver<VehicleSnapshot>(getBaseActivity(), getErrorHandler()) {

      @Override
      public void a(Throwable throwable) {
        super.a(throwable);
        onVehicleError(throwable);
      }

      @Override
      public void onSuccess(VehicleSnapshot s) {
        super.onSuccess(s);
        onDataLoaded(s.vehicle, s.settings, s.capabilities);
      }
    };

    single.O(observer);
    addDisposable(observer);

  }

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
