/*
 * Backs the main vehicle settings screen. onDataLoaded merges device settings, capabilities, the
 * user's role and access type, and app-config feature switches into FlaggedValue subjects. In each
 * one the value is the setting and the flag says whether the row is available. Setters save one
 * partial DeviceSettings through the inherited saveDeviceSettings and subscribeDeviceSettings,
 * then confirm or revert their subject. Location tracking drives other rows: after each save
 * attempt it re-derives whether valet mode and history category are usable. Proof-of-ownership
 * errors from vehicle loading open a notification, and several methods only launch other screens.
 */
package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.model.DeviceCapabilitiesV1;
import com.melvitec.sdk.model.DeviceSettings;
import com.melvitec.sdk.model.HistoryItemCategory;
import com.melvitec.sdk.model.LocationTrackingSettings;
import com.melvitec.sdk.model.ReportingPeriod;
import com.melvitec.sdk.model.ServiceModeSettings;
import com.melvitec.sdk.model.ValetModeSettings;
import com.melvitec.sdk.model.VehicleAccessType;
import com.melvitec.sdk.model.VehicleHealthCheckSettings;
import com.melvitec.sdk.model.VehicleOperationsSettings;
import com.melvitec.sdk.repo.vehicle.exception.ProofOfOwnershipException;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.core.model.Location2;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.w.b0.routing.ActivityLauncher;
import com.ralvadex.dm.lib.w.b0.routing.NotificationRouter;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.proofownership.data.exceptions.ProofOfOwnershipExpiredException;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Single;

public class VehicleSettingsViewModel2 extends VehicleSettingsPresenter {

    /**
     * Kept to read the current role during onDataLoaded.
     */
    private final UserSessionManager session;

    private final io.reactivex.subjects.BehaviorSubject<FlaggedValue<Boolean>> healthCheckState = io.reactivex.subjects.BehaviorSubject.createDefault(FlaggedValue.ofUnflagged(false));
    private final AppConfig appConfig;

    private final AppPreferences2 settingsSaver;
    private final LocationRepository locationRepository;

    private final io.reactivex.subjects.BehaviorSubject<FlaggedValue<Boolean>> valetModeState = io.reactivex.subjects.BehaviorSubject
            .createDefault(FlaggedValue.ofUnflagged(false));
    /**
     * Carries no value; only its flag matters. It is set when driver comfort is enabled, the role
     * is TELEMATICS_RCC_USER and access is MASTER.
     */
    private final io.reactivex.subjects.BehaviorSubject<FlaggedValue<Void>> tripSharingState = io.reactivex.subjects.BehaviorSubject.createDefault(FlaggedValue.empty());
    /**
     * Carries no value; only its flag matters. It is set by the car-care rule in onDataLoaded.
     */
    private final io.reactivex.subjects.BehaviorSubject<FlaggedValue<Void>> dataSharingState = io.reactivex.subjects.BehaviorSubject.createDefault(FlaggedValue.empty());
    /**
     * Emits only through requestRefresh. As a PublishSubject, it gives late subscribers no earlier
     * signals.
     */
    private final PublishSubject<Boolean> refreshSignal = PublishSubject.create();
    private final NotificationRouter proofOfOwnershipHandler;

    /**
     * Stays FlaggedValue.empty() until onDataLoaded fills it.
     */
    private final io.reactivex.subjects.BehaviorSubject<FlaggedValue<Boolean>> locationTrackingState = io.reactivex.subjects.BehaviorSubject
            .createDefault(FlaggedValue.empty());
    /**
     * Defaults to NEVER, and onDataLoaded uses the same value when settings carry no period.
     */
    private final io.reactivex.subjects.BehaviorSubject<FlaggedValue<ReportingPeriod>> reportingPeriodState = io.reactivex.subjects.BehaviorSubject
            .createDefault(FlaggedValue.ofUnflagged(ReportingPeriod.NEVER));
    private final io.reactivex.subjects.BehaviorSubject<FlaggedValue<HistoryItemCategory>> historyCategoryState = io.reactivex.subjects.BehaviorSubject
            .createDefault(FlaggedValue.ofUnflagged(HistoryItemCategory.PRIVATE));
    private final io.reactivex.subjects.BehaviorSubject<FlaggedValue<Boolean>> serviceModeState = io.reactivex.subjects.BehaviorSubject
            .createDefault(FlaggedValue.empty());

    public VehicleSettingsViewModel2(BaseActivity baseActivity,
                                     UserSessionManager session,
                                     VehicleInteractor interactor,
                                     LocationRepository locationRepository,
                                     UserVehicleStore vehicleStore,
                                     NotificationRouter proofOfOwnershipHandler,
                                     AppPreferences2 settingsSaver,
                                     AppConfig appConfig) {
        super(baseActivity, session, interactor, vehicleStore);
        this.session = session;
        this.locationRepository = locationRepository;
        this.proofOfOwnershipHandler = proofOfOwnershipHandler;
        this.settingsSaver = settingsSaver;
        this.appConfig = appConfig;
    }

    public Observable<FlaggedValue<Boolean>> getHealthCheckState() {
        return healthCheckState.hide();
    }

    public Observable<FlaggedValue<Void>> getTripSharingState() {
        return tripSharingState.hide();
    }

    public Observable<FlaggedValue<Void>> getDataSharingState() {
        return dataSharingState.hide();
    }

    public Observable<FlaggedValue<ReportingPeriod>> getReportingPeriodState() {
        return reportingPeriodState.hide();
    }

    public Observable<FlaggedValue<Boolean>> getLocationTrackingState() {
        return locationTrackingState.hide();
    }

    public Observable<Boolean> getRefreshSignal() {
        return refreshSignal.hide();
    }

    public Observable<Boolean> getServiceModeEnabled() {
        // True unless the row is available and service mode is on. Example: flag true and value
        // true gives false; flag false gives true whatever the value.
        return getServiceModeState()
                .map(value -> !value.flag || !Boolean.TRUE.equals(value.value));
    }

    public Observable<FlaggedValue<Boolean>> getServiceModeState() {
        return serviceModeState.hide();
    }

    public Observable<FlaggedValue<HistoryItemCategory>> getHistoryCategoryState() {
        return historyCategoryState.hide();
    }

    public Observable<FlaggedValue<Boolean>> getValetModeState() {
        return valetModeState.hide();
    }

    public void showInfoDialog() {
        // Opens the car-care screen; no dialog is involved.
        ActivityLauncher.startCarCareActivity(getContext());
    }

    // Switch/Setting change handlers

    private void onLocationTrackingSaved(FlaggedValue<Boolean> current, boolean newState, DeviceSettings devSettings) {
        // Keeps the flag captured before the save and replaces only the value.
        locationTrackingState.onNext(current.withValue(newState));
    }

    private void onLocationTrackingError(FlaggedValue<Boolean> current, boolean newState, Throwable throwable) {
        // Emits the opposite of the requested state, keeping the earlier flag.
        locationTrackingState.onNext(current.withValue(!newState));
    }


    /**
     * Runs after either success or error, so it sees the value the handlers just emitted. Valet
     * mode becomes available only when tracking is on and trip sharing is enabled in app config.
     * The history category's flag takes the requested state even after a failed save.
     */
    private void onLocationTrackingDone(boolean newLocationTrackingState) {
        boolean isTripSharingEnabled = AppConfigLookup.isTripSharingEnabled(this.appConfig);
        // A null value here (subject still empty) throws when combined below.
        Boolean locationTracking = locationTrackingState.getValue().value;
        boolean valetModeAllowed = locationTracking && isTripSharingEnabled;
        FlaggedValue<Boolean> valetModeCurrent = valetModeState.getValue();
        valetModeState.onNext(FlaggedValue.of(valetModeCurrent.value, valetModeAllowed));
        FlaggedValue<HistoryItemCategory> current = historyCategoryState.getValue();
        historyCategoryState.onNext(new FlaggedValue<>(current.value, newLocationTrackingState));
    }

    public void setLocationTracking(boolean newState) {
        // Captured before the request so both handlers keep the flag that was current when the
        // user acted.
        FlaggedValue<Boolean> current = locationTrackingState.getValue();
        // Un-hides the location-tracking message on every change.
        settingsSaver.setLocationTrackingMessageHidden(false);
        DeviceSettings settings = new DeviceSettings();
        settings.setLocationTracking(new LocationTrackingSettings(newState));
        Single<DeviceSettings> proposed = saveDeviceSettings(settings);
        subscribeDeviceSettings(
                proposed
                        .doOnSuccess(returnedSettings -> onLocationTrackingSaved(current, newState, returnedSettings))
                        .doOnError(thr -> {
                            onLocationTrackingError(current, newState, thr);
                        })
                        .doFinally(() -> onLocationTrackingDone(newState))
        );
    }


    // Switch/Setting change handlers

    private void onHistoryCategorySaved(HistoryItemCategory category, DeviceSettings devSettings) {
        // Emit the category, enabled according to the current location tracking state
        FlaggedValue<Boolean> locationTracking = locationTrackingState.getValue();
        // A missing tracking value counts as off.
        boolean state = Boolean.TRUE.equals(locationTracking.value);
        historyCategoryState.onNext(new FlaggedValue<>(category, state));
    }

    /**
     * Nothing is emitted on error, so the subject keeps the old category until the next load.
     */
    public void setHistoryCategory(HistoryItemCategory newCategory) {
        DeviceSettings settings = new DeviceSettings();
        settings.setVehicleOperations(new VehicleOperationsSettings(newCategory, null));
        subscribeDeviceSettings(
                saveDeviceSettings(settings)
                        .doOnSuccess(returnedSettings -> onHistoryCategorySaved(newCategory, returnedSettings))
        );
    }


    // Switch/Setting change handlers

    private void onServiceModeSaved(FlaggedValue<Boolean> current, boolean newState, DeviceSettings devSettings) {
        serviceModeState.onNext(current.withValue(newState));
    }

    private void onServiceModeError(FlaggedValue<Boolean> current, boolean newState, Throwable throwable) {
        serviceModeState.onNext(current.withValue(!newState));
    }

    /**
     * Shows the new value before saving. On error it emits the opposite; on success it re-emits
     * the new value.
     */
    public void setServiceMode(boolean newState) {
        FlaggedValue<Boolean> current = serviceModeState.getValue();
        serviceModeState.onNext(current.withValue(newState));
        DeviceSettings settings = new DeviceSettings();
        settings.setServiceMode(new ServiceModeSettings(newState));
        Single<DeviceSettings> saved = saveDeviceSettings(settings);
        subscribeDeviceSettings(
                saved
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnError(thr -> {
                            onServiceModeError(current, newState, thr);

                        })
                        .doOnSuccess(returnedSettings -> onServiceModeSaved(current, newState, returnedSettings))
        );

    }


    // Switch/Setting change handlers

    private Single<DeviceSettings> buildValetSettings(Location2 loc) {
        DeviceSettings devSettings = new DeviceSettings();
        // Active valet mode, carrying the position of the supplied location.
        devSettings.setValetMode(new ValetModeSettings(true, null, loc.getPosition()));
        return saveDeviceSettings(devSettings);
    }

    /**
     * The subject is set before the request and not touched again here. Turning on waits for the
     * first location from the repository; firstOrError fails if the stream completes without one.
     * Turning off sends an inactive request with no position.
     */
    public void setValetMode(boolean newState) {
        FlaggedValue<Boolean> current = valetModeState.getValue();
        valetModeState.onNext(current.withValue(newState));
        if (newState) {
            subscribeDeviceSettings(
                    locationRepository.observeLocation()
                            .firstOrError()
                            .flatMap(this::buildValetSettings)
            );
        } else {
            DeviceSettings devSettings = new DeviceSettings();
            devSettings.setValetMode(new ValetModeSettings(false, null, null));
            subscribeDeviceSettings(saveDeviceSettings(devSettings));
        }

    }

    @Override
    protected void onVehicleError(Throwable throwable) {
        super.onVehicleError(throwable);
        // Either the expired or the general proof-of-ownership exception opens the notification,
        // after the superclass has handled the error.
        if (throwable instanceof ProofOfOwnershipExpiredException
                || throwable instanceof ProofOfOwnershipException
        ) {
            proofOfOwnershipHandler.openPooNotification();
        }
    }

    public void openHelp() {
        ActivityLauncher.startDriverComfortActivity(getContext());
    }
    public void requestRefresh() {
        refreshSignal.onNext(true);
    }

    public void openSettingsPage() {
        ActivityLauncher.startEmailTripLogbookActivity(getContext());
    }

    // Main settings load handler

    @Override
    protected void onDataLoaded(UserVehicle userVehicle,
                                DeviceSettings settings,
                                DeviceCapabilitiesV1 settingsCapabilities) {
        // Each row's flag combines app-config switches with device capabilities, the user's role
        // or the current tracking state.
        super.onDataLoaded(userVehicle, settings, settingsCapabilities);

        boolean locationTrackingEnabled = AppConfigLookup.hasLocationTracking(appConfig);
        boolean reportingPeriodEnabled = AppConfigLookup.hasReportEmail(appConfig);
        boolean serviceModeEnabled = AppConfigLookup.hasServiceMode(appConfig);
        boolean tripCategoriesEnabled = AppConfigLookup.hasTripCategoryHeader(appConfig);
        boolean driverComfortEnabled = AppConfigLookup.hasDriverComfort(appConfig);
        boolean carCareEnabled = AppConfigLookup.hasCarCare(appConfig);
        boolean healthCheckEnabled = AppConfigLookup.hasHealthCheck(appConfig);
        boolean tripSharingEnabled = AppConfigLookup.isTripSharingEnabled(appConfig);

        // MASTER access counts as admin for the trip-sharing and car-care rows.
        boolean isAdmin = userVehicle.getAccessType() == VehicleAccessType.MASTER;
        boolean serviceModeActive = settings.getServiceMode() != null
                && Boolean.TRUE.equals(settings.getServiceMode().getEnabled());

        boolean trackingActive = settings.getLocationTracking() != null &&
                Boolean.TRUE.equals(settings.getLocationTracking().getEnabled());
        // The flag comes from app config only; trackingActive also gates history category and
        // valet mode below.
        this.locationTrackingState.onNext(FlaggedValue.of(trackingActive, locationTrackingEnabled));

        if (settings.getVehicleOperations() != null
                && settings.getVehicleOperations().getReportingPeriod() != null) {

            reportingPeriodState.onNext(FlaggedValue.of(
                    settings.getVehicleOperations().getReportingPeriod(),
                    reportingPeriodEnabled));
        } else {
            reportingPeriodState.onNext(
                    FlaggedValue.of(ReportingPeriod.NEVER, reportingPeriodEnabled)
            );
        }

        // A missing category shows UNKNOWN. In both branches history is usable only when trip
        // categories are enabled and tracking is on.
        if (settings.getVehicleOperations() != null
                && settings.getVehicleOperations().getDefaultCategory() != null) {

            historyCategoryState.onNext(new FlaggedValue<>(
                    settings.getVehicleOperations().getDefaultCategory(),
                    // only enable history category if location tracking is on AND category is allowed
                    tripCategoriesEnabled && trackingActive));
        } else {
            historyCategoryState.onNext(new FlaggedValue<>(HistoryItemCategory.UNKNOWN,
                    // only enable history category if location tracking is on AND category is allowed
                    tripCategoriesEnabled && trackingActive));
        }

        // Available only when the device reports service mode and app config enables it.
        serviceModeState.onNext(
                FlaggedValue.of(
                        serviceModeActive,
                        settingsCapabilities.getServiceModeAvailable()
                                && serviceModeEnabled)
        );

        if (driverComfortEnabled && session.currentRole() == UserRole.TELEMATICS_RCC_USER && isAdmin) {
            tripSharingState.onNext(FlaggedValue.emptyFlagged());
        } else {
            tripSharingState.onNext(FlaggedValue.empty());
        }

        // validate props for car care visibility
        boolean properRole = session.currentRole() == UserRole.TELEMATICS_RCC_USER;
        // Any one of these four capabilities is enough.
        boolean hasCapabilities = settingsCapabilities.getTravelModeAvailable()
                || settingsCapabilities.getTurboTimerAvailable()
                || settingsCapabilities.getDoorsAutoLockAvailable()
                || settingsCapabilities.getDoorsAutoOpenAvailable();

        if (carCareEnabled && properRole && isAdmin && hasCapabilities) {
            dataSharingState.onNext(FlaggedValue.emptyFlagged());
        } else {
            dataSharingState.onNext(FlaggedValue.empty());
        }

        boolean enabled = settings.getHealthCheck() != null
                && Boolean.TRUE.equals(settings.getHealthCheck().getRegularCheckEnabled());
        // Usable only when app config enables health check and the device reports it available.
        healthCheckState.onNext(FlaggedValue.of(enabled, healthCheckEnabled && settingsCapabilities.getHealthCheckAvailable()));

        boolean valetModeEnabled = settings.getValetMode() != null
                && Boolean.TRUE.equals(settings.getValetMode().getActive());
        // Same rule as onLocationTrackingDone: trip sharing enabled and tracking on.
        valetModeState.onNext(FlaggedValue.of(valetModeEnabled, tripSharingEnabled && trackingActive));
    }

    /**
     * Shows the new value before saving. Only a move to the main thread follows the save here,
     * with no success or error handler attached.
     */
    public void setHealthCheck(boolean newState) {
        FlaggedValue<Boolean> current = healthCheckState.getValue();
        healthCheckState.onNext(current.withValue(newState));
        DeviceSettings settings = new DeviceSettings();
        settings.setHealthCheck(new VehicleHealthCheckSettings(newState));
        Single<DeviceSettings> saved = saveDeviceSettings(settings);
        subscribeDeviceSettings(
                saved
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        );

    }
}
