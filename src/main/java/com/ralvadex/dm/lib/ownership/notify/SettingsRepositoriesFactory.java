package com.ralvadex.dm.lib.ownership.notify;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.preferences.AppConfigStorage;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import n.a;
import n.f_2;

/**
 * Builds a DriveTogetherPrompt from seven dependencies. Each one is resolved from the given
 * component on every call, and no instance is cached here.
 */
public final class SettingsRepositoriesFactory implements a<DriveTogetherPrompt> {

    public SettingsRepositoriesFactory() {
    }

    @Override
    public DriveTogetherPrompt b(f_2 component) {
        d(component);
        UserVehicleStore userVehicleStore = component.a(UserVehicleStore.class);
        VehicleUsersRepositoryRx vehicleUsersRepositoryRx = component.a(VehicleUsersRepositoryRx.class);
        ApplicationRepositoryRx applicationRepositoryRx = component.a(ApplicationRepositoryRx.class);
        TokenProvider tokenProvider = component.a(TokenProvider.class);
        AppConfigStorage appConfigStorage = component.a(AppConfigStorage.class);
        AppPreferences2 appPreferences2 = component.a(AppPreferences2.class);
        UserSessionManager userSessionManager = component.a(UserSessionManager.class);

        // The argument order must match the DriveTogetherPrompt constructor. Several parameters
        // have unrelated types, so a swap would fail to compile rather than mix up values.
        DriveTogetherPrompt driveTogetherPrompt = new DriveTogetherPrompt(
                userVehicleStore, vehicleUsersRepositoryRx, applicationRepositoryRx, tokenProvider, appConfigStorage,
                appPreferences2, userSessionManager);
        return driveTogetherPrompt;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 component) {
        return component;
    }
}
