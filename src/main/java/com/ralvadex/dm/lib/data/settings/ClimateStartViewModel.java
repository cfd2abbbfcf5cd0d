/*
 * Backs a climate-start settings screen. The inherited onDataLoaded fills BehaviorSubjects, which
 * callers see as read-only Observables. User actions become partial DeviceSettings that are sent
 * through saveDeviceSettings and subscribeDeviceSettings. The travelModeActive flag is set on each
 * load, and while it is true, auto-start and start-by-temperature changes are refused with an info
 * dialog. Start-by-temperature state is kept as three values: an enabled flag, a band (ABOVE,
 * BELOW or NONE) and a threshold. applyStartByTemperature derives all three, both after a load and
 * after a toggle save. savedAutoStartMinutes and autoStartTemperature together let a blocked or
 * failed auto-start change snap the control back.
 */
package com.ralvadex.dm.lib.data.settings;

import android.view.View;

import com.melvitec.sdk.model.AutoStartSettings;
import com.melvitec.sdk.model.DeviceCapabilitiesV1;
import com.melvitec.sdk.model.DeviceSettings;
import com.melvitec.sdk.model.StartByTemperatureSettings;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.w.b0.routing.ActivityLauncher;
import com.ralvadex.dm.lib.data.schedule.LabelPosition;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.Single;

public class ClimateStartViewModel extends VehicleSettingsPresenter {

    /**
     * Set from the loaded settings' travel mode. While it is true, setAutoStartMinutes,
     * showTemperatureInfo and setStartByTemperature show the travel-mode dialog instead of acting.
     */
    private boolean travelModeActive;
    // The auto-start minutes last loaded or saved; a blocked or failed change reverts to them.
    private int savedAutoStartMinutes;

    /**
     * Filled on load from the capabilities' maximum auto-start temperature and never changed by
     * user actions.
     */
    private final io.reactivex.subjects.BehaviorSubject<Integer> startTemperatureAbove = io.reactivex.subjects.BehaviorSubject.createDefault(0);
    /**
     * Filled on load from the capabilities' minimum auto-start temperature and never changed by
     * user actions.
     */
    private final io.reactivex.subjects.BehaviorSubject<Integer> startTemperatureBelow = io.reactivex.subjects.BehaviorSubject.createDefault(0);
    /**
     * Number of start-by-schedule items from the last load. It is 0 when travel mode is on or no
     * item list is present.
     */
    private final io.reactivex.subjects.BehaviorSubject<Integer> autoStartMinutes = io.reactivex.subjects.BehaviorSubject.createDefault(0);

    /**
     * Emits the inverse of travelModeActive, so true means the controls may be used.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> travelModeEnabled = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    /**
     * Holds the auto-start duration loaded from settings or chosen by the user;
     * setAutoStartMinutes saves it, and the error path re-emits savedAutoStartMinutes.
     */
    private final io.reactivex.subjects.BehaviorSubject<Integer> autoStartTemperature = io.reactivex.subjects.BehaviorSubject.createDefault(0);
    /**
     * NONE appears only when the loaded settings carry no start-by-temperature part.
     * setTemperatureLimit reads this value to decide which side the new limit goes to.
     */
    private final io.reactivex.subjects.BehaviorSubject<LabelPosition> temperatureBand = io.reactivex
            .subjects.BehaviorSubject.createDefault(LabelPosition.ABOVE);
    /**
     * Threshold for the side named by temperatureBand. Load and save paths leave it unchanged when
     * the server sends a null value.
     */
    private final io.reactivex.subjects.BehaviorSubject<Integer> temperatureThreshold = io.reactivex.subjects.BehaviorSubject.createDefault(0);
    /**
     * Receives the capabilities' maximum auto-start duration on each load.
     */
    private final io.reactivex.subjects.BehaviorSubject<Integer> batteryLevel = io.reactivex.subjects.BehaviorSubject.createDefault(0);
    /**
     * Receives the capabilities' minimum auto-start duration on each load.
     */
    private final io.reactivex.subjects.BehaviorSubject<Integer> chargeLevel = io.reactivex.subjects.BehaviorSubject.createDefault(0);
    /**
     * True when either the low or the high temperature trigger is enabled.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> startByTemperatureEnabled;

    private VehicleInteractor settingsRepository;

    public ClimateStartViewModel(BaseActivity baseActivity, UserSessionManager userSession,
                                 VehicleInteractor settingsRepository, UserVehicleStore vehicleRepository) {
        super(baseActivity, userSession, settingsRepository, vehicleRepository);
        startByTemperatureEnabled = io.reactivex.subjects.BehaviorSubject
                .createDefault(false);
        // Kept here as well as in the superclass because setStartByTemperature reads the current
        // settings from it before saving.
        this.settingsRepository = settingsRepository;
    }

    /**
     * Feeds the save response through applyStartByTemperature, so band and threshold follow what
     * the server reports rather than what was requested.
     */
    private void onStartByTemperatureLoaded(DeviceSettings devSettings) {
        applyStartByTemperature(devSettings.getStartByTemperature());
    }

    private void onAutoStartError(Throwable throwable) {
        // Re-emits the last good minutes so the control leaves the rejected value.
        autoStartTemperature.onNext(savedAutoStartMinutes);
    }

    private void onAutoStartSaved(int minutes, DeviceSettings ignored) {
        // Records the minutes as the new fallback before emitting them, so a later failure reverts
        // to this value.
        savedAutoStartMinutes = minutes;
        autoStartTemperature.onNext(minutes);
    }

    // Re-emits the current value so subscribers revert to it
    private static <T> void clearValue(io.reactivex.subjects.BehaviorSubject<T> subject) {
        T last = subject.getValue();
        // Does nothing while the subject has no value.
        if (last != null) {
            subject.onNext(last);
        }
    }

    /**
     * Shown whenever travel mode blocks a change; only a positive button is configured.
     */
    private void showInfoDialog() {
        ButtonDialog.Builder infoDialog = new ButtonDialog.Builder(getContext());
        infoDialog.setTitle(getString2(StringRes.travelModeDialogTitle));
        infoDialog.setBodyText(getString2(StringRes.travelModeDialogMessage));
        infoDialog.setPositiveText(getString2(StringRes.travelModeDialogButton));
        infoDialog.show();
    }

    private void applyStartByTemperature(StartByTemperatureSettings temperature) {
        if (temperature != null) {
            // Boolean.TRUE.equals treats a null flag as disabled.
            boolean low = Boolean.TRUE.equals(temperature.getLowTemperatureEnabled());
            boolean high = Boolean.TRUE.equals(temperature.getHighTemperatureEnabled());
            startByTemperatureEnabled.onNext(low || high);

            // High wins over low: if both are enabled, the band is ABOVE and the high value is
            // used. Example: low enabled with -5 and high disabled gives enabled true, band BELOW,
            // threshold -5.
            if (high) {
                temperatureBand.onNext(LabelPosition.ABOVE);
                // A null value leaves the previous threshold in place.
                if (temperature.getHighTemperatureValue() != null) {
                    temperatureThreshold.onNext(temperature.getHighTemperatureValue());
                }

            } else if (low) {
                temperatureBand.onNext(LabelPosition.BELOW);
                if (temperature.getLowTemperatureValue() != null) {
                    temperatureThreshold.onNext(temperature.getLowTemperatureValue());
                }
            } else {
                // Neither
                temperatureBand.onNext(LabelPosition.ABOVE);
            }
        } else {
            // No start-by-temperature part at all gives band NONE. Neither trigger enabled gives
            // ABOVE instead.
            startByTemperatureEnabled.onNext(false);
            temperatureBand.onNext(LabelPosition.NONE);
        }
    }

    /**
     * Takes the threshold for the chosen side from the server response; a NONE position changes
     * only the band.
     */
    private void onTemperatureBandSaved(LabelPosition position, DeviceSettings response) {
        StartByTemperatureSettings temperature = response.getStartByTemperature();
        temperatureBand.onNext(position);
        if (position == LabelPosition.ABOVE) {
            temperatureThreshold.onNext(temperature.getHighTemperatureValue());
        }

        if (position == LabelPosition.BELOW) {
            temperatureThreshold.onNext(temperature.getLowTemperatureValue());
        }
    }


    /**
     * Turns the chosen side on and the other off, sending no values. The threshold shown
     * afterwards comes from the response. Arguments run high-enabled, high-value, low-enabled,
     * low-value, so BELOW sends (false, null, true, null).
     */
    private void setTemperatureBand(LabelPosition newPosition) {
        boolean high = newPosition == LabelPosition.ABOVE;
        DeviceSettings devSettings = new DeviceSettings();
        devSettings.setStartByTemperature(new StartByTemperatureSettings(high, null, !high, null));
        Single<DeviceSettings> propose = saveDeviceSettings(devSettings);

        subscribeDeviceSettings(
                propose
                        .doOnSuccess(response -> onTemperatureBandSaved(newPosition, response))
        );
    }

    /**
     * Saves a new auto-start duration only while travel mode is off.
     */
    public void setAutoStartMinutes(int minutes) {
        if (travelModeActive) {
            showInfoDialog();
            // Emits the saved value so the control snaps back from the user's choice.
            autoStartTemperature.onNext(savedAutoStartMinutes);
        } else {
            DeviceSettings settings = new DeviceSettings();
            settings.setAutoStart(new AutoStartSettings(minutes));
            Single<DeviceSettings> attempt = saveDeviceSettings(settings);
            // Success makes the minutes the new fallback; an error re-emits the previous fallback.
            subscribeDeviceSettings(
                    attempt
                            .doOnSuccess(response -> onAutoStartSaved(minutes, response))
                            .doOnError(throwable -> {
                                onAutoStartError(throwable);
                            })
            );
        }
    }

    public Observable<Integer> getStartTemperatureAbove() {
        return startTemperatureAbove.hide();
    }

    public Observable<Integer> getStartTemperatureBelow() {
        return startTemperatureBelow.hide();
    }

    public Observable<LabelPosition> getTemperatureBand() {
        return temperatureBand;
    }


    public Observable<Boolean> getStartByTemperatureEnabled() {
        return startByTemperatureEnabled.hide();
    }


    public Observable<Integer> getTemperatureThreshold() {
        return temperatureThreshold.hide();
    }

    public Observable<Boolean> getTravelModeActive() {
        return getStartByTemperatureEnabled();
    }

    public Observable<Integer> getAutoStartTemperature() {
        // Skips repeated equal values; a revert to the saved value differs from the dragged one.
        return autoStartTemperature.hide().distinctUntilChanged();
    }

    public Observable<Boolean> getTravelModeEnabled() {
        return travelModeEnabled.hide();
    }

    public Observable<Integer> getBatteryLevel() {
        return batteryLevel.hide();
    }

    public Observable<Integer> getChargeLevel() {
        return chargeLevel.hide();
    }

    public Observable<Integer> getAutoStartMinutes() {
        return autoStartMinutes.hide();
    }

    /**
     * With travel mode off, opens the scheduled-start screen; otherwise shows the travel-mode
     * dialog.
     */
    public void showTemperatureInfo() {

        if (travelModeActive) {
            showInfoDialog();
        } else {
            ActivityLauncher.startScheduledStartActivity(getActivity());
        }
    }

    public void showTemperaturePicker() {

        // The tapped index is mapped back through this array, so it must stay in the same order as
        // options.
        final LabelPosition[] positions = {
                LabelPosition.ABOVE, LabelPosition.BELOW};

        String[] options = {getString2(positions[0].getLabelRes()),
                getString2(positions[1].getLabelRes())};

        MaterialDialog.Builder picker = new MaterialDialog.Builder(getContext());
        picker.backgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.pickerBackground));

        picker.title(StringRes.temperaturePickerTitle);
        picker.items(options);
        picker.itemsColor(getContext().getResources().getColor(ColorIds.pickerItems));
        picker.positiveText(StringRes.temperaturePickerButton);

        picker.itemsCallback((dialog, itemView, position, text) -> {
            onTemperatureBandPicked(positions, dialog, itemView, position, text);
        });

        picker.show();
    }

    private void onTemperatureBandPicked(LabelPosition[] positions, MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // Index 0 saves ABOVE and index 1 saves BELOW.
        setTemperatureBand(positions[position]);
    }

    public void setAutoStartTemperature(int temperature) {
        // Updates only the displayed value; saving is done by setAutoStartMinutes.
        autoStartTemperature.onNext(temperature);
    }

    public void setTemperatureThreshold(int limit) {
        // Updates only the displayed threshold; setTemperatureLimit does the save.
        temperatureThreshold.onNext(limit);

    }

    /**
     * Puts the limit on the side named by the current band and enables only that side. Example:
     * band BELOW with limit 5 sends (false, null, true, 5). With band NONE the request carries no
     * start-by-temperature part.
     */
    public void setTemperatureLimit(int limit) {

        LabelPosition position = temperatureBand.getValue();
        DeviceSettings settings = new DeviceSettings();

        if (position == LabelPosition.ABOVE) {
            settings.setStartByTemperature(new StartByTemperatureSettings(
                    true, limit, false, null));


        } else if (position == LabelPosition.BELOW) {
            settings.setStartByTemperature(new StartByTemperatureSettings(
                    false, null, true, limit));
        }

        // No success handler is attached, so the threshold subject is not refreshed from the
        // response.
        subscribeDeviceSettings(saveDeviceSettings(settings));
    }

    @Override
    protected void onDataLoaded(UserVehicle userVehicle, DeviceSettings settings,
                                DeviceCapabilitiesV1 settingsCapabilities) {
        // The superclass runs first; then travel-mode gating is set before the values are
        // published.
        super.onDataLoaded(userVehicle, settings, settingsCapabilities);

        travelModeActive = settings.getTravelMode() != null
                && Boolean.TRUE.equals(settings.getTravelMode().getEnabled());
        travelModeEnabled.onNext(!travelModeActive);

        if (settings.getTravelMode() != null
                && Boolean.TRUE.equals(settings.getTravelMode().getEnabled())) {
            // Travel mode forces the schedule count to 0 whatever items exist.
            autoStartMinutes.onNext(0);
        } else if (settings.getStartBySchedule() != null
                && settings.getStartBySchedule().getItems() != null) {
            autoStartMinutes.onNext(settings.getStartBySchedule().getItems().size());
        } else {
            autoStartMinutes.onNext(0);
        }

        batteryLevel.onNext(settingsCapabilities.getMaxAutoStartDuration());
        chargeLevel.onNext(settingsCapabilities.getMinAutoStartDuration());


        if (settings.getAutoStart() != null
                && settings.getAutoStart().getDuration() != null) {
            autoStartTemperature.onNext(settings.getAutoStart().getDuration());
        } else {
            autoStartTemperature.onNext(0);
        }
        // Reads back the value just emitted, so the fallback matches what the control shows,
        // including the 0 default.
        savedAutoStartMinutes = autoStartTemperature.getValue();

        startTemperatureAbove.onNext(settingsCapabilities.getMaxAutoStartTemperature());
        startTemperatureBelow.onNext(settingsCapabilities.getMinAutoStartTemperature());
        applyStartByTemperature(settings.getStartByTemperature());

    }


    // Switch/Setting change handlers

    public void setStartByTemperature(boolean newState) {
        // While travel mode is on, re-emits the current flag so the switch flips back, then
        // explains why.
        if (travelModeActive) {
            clearValue(startByTemperatureEnabled);
            showInfoDialog();
            return;
        }

        // Fetches the current settings first so existing values survive. Turning on sets only the
        // high flag, leaving low as it was; turning off clears both. The response then goes
        // through applyStartByTemperature.
        subscribeDeviceSettings(settingsRepository.getDeviceSettings()
                .map(settings -> {
                    StartByTemperatureSettings temperature = settings.getStartByTemperature();
                    if (temperature == null) {
                        temperature = new StartByTemperatureSettings();
                    }

                    if (newState) {
                        temperature.setHighTemperatureEnabled(true);
                    } else {
                        temperature.setHighTemperatureEnabled(false);
                        temperature.setLowTemperatureEnabled(false);
                    }

                    DeviceSettings devSettings = new DeviceSettings();
                    devSettings.setStartByTemperature(temperature);
                    return devSettings;
                }).flatMap(this::saveDeviceSettings)
                .doOnSuccess(this::onStartByTemperatureLoaded));
    }
}
