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

import e.a.a.f_2;

import g.a.o;
import g.a.z;

/**
 * Climate start settings; while travel mode is active, changes are blocked and an info dialog is
 * shown.
 */
public class ClimateStartViewModel extends VehicleSettingsPresenter {

    private boolean travelModeActive;

    private final g.a.j0.a<Integer> startTemperatureAbove = g.a.j0.a.V0(0);
    private final g.a.j0.a<Integer> startTemperatureBelow = g.a.j0.a.V0(0);
    private final g.a.j0.a<Integer> autoStartMinutes = g.a.j0.a.V0(0);

    private final g.a.j0.a<Boolean> travelModeEnabled = g.a.j0.a.V0(false);
    private final g.a.j0.a<Integer> autoStartTemperature = g.a.j0.a.V0(0);
    private final g.a.j0.a<LabelPosition> temperatureBand = g.a
            .j0.a.V0(LabelPosition.ABOVE);
    private final g.a.j0.a<Integer> temperatureThreshold = g.a.j0.a.V0(0);
    private final g.a.j0.a<Integer> batteryLevel = g.a.j0.a.V0(0);
    private final g.a.j0.a<Integer> chargeLevel = g.a.j0.a.V0(0);
    private final g.a.j0.a<Boolean> startByTemperatureEnabled;

    private VehicleInteractor settingsRepository;

    public ClimateStartViewModel(BaseActivity baseActivity, UserSessionManager userSession,
                                 VehicleInteractor settingsRepository, UserVehicleStore vehicleRepository) {
        super(baseActivity, userSession, settingsRepository, vehicleRepository);
        startByTemperatureEnabled = g.a.j0.a
                .V0(false);
        this.settingsRepository = settingsRepository;
    }

    private void onStartByTemperatureLoaded(DeviceSettings devSettings) {
        applyStartByTemperature(devSettings.getStartByTemperature());
    }

    private void onAutoStartError(Throwable throwable) {
        clearValue(autoStartTemperature);
    }

    /**
     * Stores the saved minutes in the subject exposed as the auto-start temperature.
     */
    private void onAutoStartSaved(int minutes, DeviceSettings ignored) {
        autoStartTemperature.e(minutes);
    }

    // Re-emits the current value so subscribers revert to it
    private static <T> void clearValue(g.a.j0.a<T> subject) {
        T last = subject.W0();
        if (last != null) {
            subject.e(last);
        }
    }

    private void showInfoDialog() {
        ButtonDialog.Builder infoDialog = new ButtonDialog.Builder(getContext());
        infoDialog.setTitle(getString2(StringRes.travelModeDialogTitle));
        infoDialog.setBodyText(getString2(StringRes.travelModeDialogMessage));
        infoDialog.setPositiveText(getString2(StringRes.travelModeDialogButton));
        infoDialog.show();
    }

    private void applyStartByTemperature(StartByTemperatureSettings temperature) {
        if (temperature != null) {
            boolean low = Boolean.TRUE.equals(temperature.getLowTemperatureEnabled());
            boolean high = Boolean.TRUE.equals(temperature.getHighTemperatureEnabled());
            // The feature counts as on if either band is on; when both are on, the high band is
            // shown.
            startByTemperatureEnabled.e(low || high);

            if (high) {
                temperatureBand.e(LabelPosition.ABOVE);
                if (temperature.getHighTemperatureValue() != null) {
                    // A null threshold leaves the previous threshold in place.
                    temperatureThreshold.e(temperature.getHighTemperatureValue());
                }

            } else if (low) {
                temperatureBand.e(LabelPosition.BELOW);
                if (temperature.getLowTemperatureValue() != null) {
                    temperatureThreshold.e(temperature.getLowTemperatureValue());
                }
            } else {
                // Neither
                temperatureBand.e(LabelPosition.ABOVE);
            }
        } else {
            startByTemperatureEnabled.e(false);
            // With no section at all the band is NONE, so setTemperatureLimit then sends no
            // temperature settings.
            temperatureBand.e(LabelPosition.NONE);
        }
    }

    private void onTemperatureBandSaved(LabelPosition position, DeviceSettings response) {
        StartByTemperatureSettings temperature = response.getStartByTemperature();
        temperatureBand.e(position);
        if (position == LabelPosition.ABOVE) {
            // Assumes the response has a start-by-temperature section; if it is missing this
            // throws.
            temperatureThreshold.e(temperature.getHighTemperatureValue());
        }

        if (position == LabelPosition.BELOW) {
            temperatureThreshold.e(temperature.getLowTemperatureValue());
        }
    }


    private void setTemperatureBand(LabelPosition newPosition) {
        boolean high = newPosition == LabelPosition.ABOVE;
        DeviceSettings devSettings = new DeviceSettings();
        // Turns on exactly one band and leaves both thresholds null, so the device keeps or
        // chooses them.
        devSettings.setStartByTemperature(new StartByTemperatureSettings(high, null, !high, null));
        z<DeviceSettings> propose = saveDeviceSettings(devSettings);

        subscribeDeviceSettings(
                propose
                        .o(response -> onTemperatureBandSaved(newPosition, response))
        );
    }

    public void setAutoStartMinutes(int minutes) {
        if (travelModeActive) {
            showInfoDialog();
            // Re-emits the old value so the control snaps back from the user's choice.
            clearValue(autoStartTemperature);
        } else {
            DeviceSettings settings = new DeviceSettings();
            settings.setAutoStart(new AutoStartSettings(minutes));
            z<DeviceSettings> attempt = saveDeviceSettings(settings);
            subscribeDeviceSettings(
                    attempt
                            .o(response -> onAutoStartSaved(minutes, response))
                            .l(throwable -> {
                                onAutoStartError(throwable);
                            })
            );
        }
    }

    public o<Integer> getStartTemperatureAbove() {
        return startTemperatureAbove.f0();
    }

    public o<Integer> getStartTemperatureBelow() {
        return startTemperatureBelow.f0();
    }

    public o<LabelPosition> getTemperatureBand() {
        // Returned without f0, unlike the other getters.
        return temperatureBand;
    }


    public o<Boolean> getStartByTemperatureEnabled() {
        return startByTemperatureEnabled.f0();
    }


    public o<Integer> getTemperatureThreshold() {
        return temperatureThreshold.f0();
    }

    public o<Boolean> getTravelModeActive() {
        // Returns the start-by-temperature stream, not the travel mode field.
        return getStartByTemperatureEnabled();
    }

    public o<Integer> getAutoStartTemperature() {
        // Skips repeated equal values, so a clearValue re-emit does not reach this stream.
        return autoStartTemperature.f0().E();
    }

    public o<Boolean> getTravelModeEnabled() {
        return travelModeEnabled.f0();
    }

    public o<Integer> getBatteryLevel() {
        return batteryLevel.f0();
    }

    public o<Integer> getChargeLevel() {
        return chargeLevel.f0();
    }

    public o<Integer> getAutoStartMinutes() {
        return autoStartMinutes.f0();
    }

    public void showTemperatureInfo() {

        if (travelModeActive) {
            showInfoDialog();
        } else {
            ActivityLauncher.startScheduledStartActivity(getActivity());
        }
    }

    public void showTemperaturePicker() {

        // The order must match the options list, since the picked index selects from this array.
        final LabelPosition[] positions = {
                LabelPosition.ABOVE, LabelPosition.BELOW};

        String[] options = {getString2(positions[0].getLabelRes()),
                getString2(positions[1].getLabelRes())};

        f_2.d_2 picker = new f_2.d_2(getContext());
        picker.d(androidx.core.content.a.d(getContext(), ColorIds.pickerBackground));

        picker.F(StringRes.temperaturePickerTitle);
        picker.m(options);
        picker.q(getContext().getResources().getColor(ColorIds.pickerItems));
        picker.B(StringRes.temperaturePickerButton);

        picker.n((dialog, itemView, position, text) -> {
            onTemperatureBandPicked(positions, dialog, itemView, position, text);
        });

        picker.D();
    }

    private void onTemperatureBandPicked(LabelPosition[] positions, f_2 dialog, View itemView, int position, CharSequence text) {
        setTemperatureBand(positions[position]);
    }

    public void setAutoStartTemperature(int temperature) {
        autoStartTemperature.e(temperature);
    }

    public void setTemperatureThreshold(int limit) {
        temperatureThreshold.e(limit);

    }

    public void setTemperatureLimit(int limit) {

        // Sends the limit only for the band currently shown; with NONE an empty settings object is
        // saved.
        LabelPosition position = temperatureBand.W0();
        DeviceSettings settings = new DeviceSettings();

        if (position == LabelPosition.ABOVE) {
            settings.setStartByTemperature(new StartByTemperatureSettings(
                    true, limit, false, null));


        } else if (position == LabelPosition.BELOW) {
            settings.setStartByTemperature(new StartByTemperatureSettings(
                    false, null, true, limit));
        }

        subscribeDeviceSettings(saveDeviceSettings(settings));
    }

    @Override
    protected void onDataLoaded(UserVehicle userVehicle, DeviceSettings settings,
                                DeviceCapabilitiesV1 settingsCapabilities) {
        super.onDataLoaded(userVehicle, settings, settingsCapabilities);

        travelModeActive = settings.getTravelMode() != null
                && Boolean.TRUE.equals(settings.getTravelMode().getEnabled());
        // The control is enabled only while travel mode is off.
        travelModeEnabled.e(!travelModeActive);

        // Travel mode forces the count to 0; otherwise it is the number of stored schedules, or 0
        // when there are none.
        if (settings.getTravelMode() != null
                && Boolean.TRUE.equals(settings.getTravelMode().getEnabled())) {
            autoStartMinutes.e(0);
        } else if (settings.getStartBySchedule() != null
                && settings.getStartBySchedule().getSchedules() != null) {
            autoStartMinutes.e(settings.getStartBySchedule().getSchedules().size());
        } else {
            autoStartMinutes.e(0);
        }

        // The maximum and minimum auto-start durations are kept in subjects named battery and
        // charge level.
        batteryLevel.e(settingsCapabilities.getMaxAutoStartDuration());
        chargeLevel.e(settingsCapabilities.getMinAutoStartDuration());


        if (settings.getAutoStart() != null
                && settings.getAutoStart().getDuration() != null) {
            autoStartTemperature.e(settings.getAutoStart().getDuration());
        } else {
            autoStartTemperature.e(0);
        }

        startTemperatureAbove.e(settingsCapabilities.getMaxAutoStartTemperature());
        startTemperatureBelow.e(settingsCapabilities.getMinAutoStartTemperature());
        applyStartByTemperature(settings.getStartByTemperature());

    }


    // Switch/Setting change handlers

    public void setStartByTemperature(boolean newState) {
        if (travelModeActive) {
            clearValue(startByTemperatureEnabled);
            showInfoDialog();
            return;
        }

        // Reads the current settings first so the existing thresholds are kept in what is sent.
        subscribeDeviceSettings(settingsRepository.getDeviceSettings()
                .y(settings -> {
                    StartByTemperatureSettings temperature = settings.getStartByTemperature();
                    if (temperature == null) {
                        temperature = new StartByTemperatureSettings();
                    }

                    if (newState) {
                        // Turning on enables only the high band and leaves the low band's flag as
                        // it was.
                        temperature.setHighTemperatureEnabled(true);
                    } else {
                        temperature.setHighTemperatureEnabled(false);
                        temperature.setLowTemperatureEnabled(false);
                    }

                    DeviceSettings devSettings = new DeviceSettings();
                    devSettings.setStartByTemperature(temperature);
                    return devSettings;
                }).s(this::saveDeviceSettings)
                .o(this::onStartByTemperatureLoaded));
    }
}
