/*
 * Backs a vehicle's report-period setting and shows the current user's email. The constructor
 * loads the user into userNameSubject, and onDataLoaded passes the stored period to updatePeriod,
 * which derives the enabled and period values. setEnabled and savePeriod write only the
 * vehicle-operations part of the device settings, and the subjects change only after a save
 * succeeds. Views read all four streams on the Android main thread.
 */
package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.model.DeviceCapabilitiesV1;
import com.melvitec.sdk.model.DeviceSettings;
import com.melvitec.sdk.model.ReportingPeriod;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.model.VehicleOperationsSettings;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.w.b0.routing.ActivityLauncher;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

public class ReportingPeriodViewModel extends VehicleSettingsPresenter {

    private final io.reactivex.subjects.BehaviorSubject<String> userNameSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Starts as off; the second FlaggedValue argument is true here and in every later enabled
     * emission.
     */
    private final io.reactivex.subjects.BehaviorSubject<FlaggedValue<Boolean>> enabledSubject = io.reactivex.subjects.BehaviorSubject.createDefault(new FlaggedValue<>(Boolean.FALSE, true));
    /**
     * Starts at NEVER with the flag false; updatePeriod later sets the flag to whether reporting
     * is on.
     */
    private final io.reactivex.subjects.BehaviorSubject<FlaggedValue<ReportingPeriod>> periodSubject = io.reactivex.subjects.BehaviorSubject.createDefault(new FlaggedValue<>(ReportingPeriod.NEVER, false));
    /**
     * Publish subject: only subscribers present when refreshPeriodOptions runs receive the list.
     */
    private final io.reactivex.subjects.PublishSubject<List<ReportingPeriod>> periodOptionsSubject = io.reactivex.subjects.PublishSubject.create();

    public ReportingPeriodViewModel(BaseActivity activity,
                                    UserSessionManager userSessionManager,
                                    VehicleInteractor vehicleInteractor,
                                    UserVehicleStore userVehicleStore,
                                    UserRepositoryRx userRepository) {
        super(activity, userSessionManager, vehicleInteractor, userVehicleStore);
        // Failures are only logged, which leaves the name stream without a value.
        addDisposable(userRepository.getCurrentUser().subscribe(this::onUserLoaded, timber.log.Timber::e));
    }


    /**
     * Applies the requested period and ignores the returned settings.
     */
    private void onPeriodSettingsSaved(ReportingPeriod period, DeviceSettings savedSettings) {
        updatePeriod(period);
    }

    public Observable<String> observeUserName() {
        return userNameSubject.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<FlaggedValue<Boolean>> observeEnabled() {
        return enabledSubject.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<FlaggedValue<ReportingPeriod>> observePeriod() {
        return periodSubject.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<List<ReportingPeriod>> observePeriodOptions() {
        return periodOptionsSubject.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    protected void onUserLoaded(User user) {
        // A missing email is shown as an empty string.
        userNameSubject.onNext(user.getEmail() != null ? user.getEmail() : "");
    }

    public void openReportingSettings() {
        ActivityLauncher.startEditProfileActivity(getActivity());
    }

    public void setEnabled(boolean isOn) {
        // Compares with the last emitted state, so repeating the current state saves nothing.
        // Turning on picks MONTHLY and turning off picks NEVER. From off, setEnabled(true) saves
        // MONTHLY and, once saved, emits enabled (true, true) and period (MONTHLY, true).
        if (enabledSubject.getValue().value.booleanValue() != isOn) {
            savePeriod(isOn ? ReportingPeriod.MONTHLY : ReportingPeriod.NEVER);
        }
    }

    public void refreshPeriodOptions() {
        periodOptionsSubject.onNext(getPeriodOptions());
    }

    protected void updatePeriod(ReportingPeriod period) {
        // Only NEVER means off; any other period counts as on.
        final boolean isEnabled = period != ReportingPeriod.NEVER;
        enabledSubject.onNext(new FlaggedValue<>(isEnabled, true));
        periodSubject.onNext(new FlaggedValue<>(period, isEnabled));
    }

    public void savePeriod(ReportingPeriod period) {
        final DeviceSettings settings = new DeviceSettings();
        // Only the reporting period is set; the first operations field is left null.
        final VehicleOperationsSettings operations = new VehicleOperationsSettings(null, period);
        settings.setVehicleOperations(operations);
        // doOnSuccess runs before the base subscriber gets the result, so the streams change only
        // when the save succeeds.
        subscribeDeviceSettings(saveDeviceSettings(settings).doOnSuccess(saved -> onPeriodSettingsSaved(period, saved)));
    }

    @Override
    protected void onDataLoaded(UserVehicle userVehicle, DeviceSettings settings, DeviceCapabilitiesV1 capabilities) {
        super.onDataLoaded(userVehicle, settings, capabilities);
        // Runs after the base handling and needs the loaded settings to include vehicle
        // operations.
        updatePeriod(settings.getVehicleOperations().getReportingPeriod());
    }

    /**
     * Offers MONTHLY first, then WEEKLY; subclasses may override this list.
     */
    protected List<ReportingPeriod> getPeriodOptions() {
        return Arrays.asList(ReportingPeriod.MONTHLY, ReportingPeriod.WEEKLY);
    }
}
