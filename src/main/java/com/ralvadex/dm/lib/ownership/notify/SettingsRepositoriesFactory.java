/*
 * Toothpick factory producing DriveTogetherPrompt. Each call pulls seven collaborators from the
 * given scope and passes them in this order to a new prompt: the vehicle store, the vehicle-users
 * and application repositories, the token provider, two preference stores and the session manager.
 */
package com.ralvadex.dm.lib.ownership.notify;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.preferences.AppConfigStorage;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsRepositoriesFactory implements Factory<DriveTogetherPrompt> {

    public SettingsRepositoriesFactory() {
    }

    @Override
    public DriveTogetherPrompt createInstance(Scope component) {
        getTargetScope(component);
        UserVehicleStore userVehicleStore = component.getInstance(UserVehicleStore.class);
        VehicleUsersRepositoryRx vehicleUsersRepositoryRx = component.getInstance(VehicleUsersRepositoryRx.class);
        ApplicationRepositoryRx applicationRepositoryRx = component.getInstance(ApplicationRepositoryRx.class);
        TokenProvider tokenProvider = component.getInstance(TokenProvider.class);
        AppConfigStorage appConfigStorage = component.getInstance(AppConfigStorage.class);
        AppPreferences2 appPreferences2 = component.getInstance(AppPreferences2.class);
        UserSessionManager userSessionManager = component.getInstance(UserSessionManager.class);

        // Arguments follow the constructor's parameter order. A new DriveTogetherPrompt dependency
        // needs both a lookup above and an argument here.
        DriveTogetherPrompt driveTogetherPrompt = new DriveTogetherPrompt(
                userVehicleStore, vehicleUsersRepositoryRx, applicationRepositoryRx, tokenProvider, appConfigStorage,
                appPreferences2, userSessionManager);
        return driveTogetherPrompt;
    }

    /**
     * This is false and createInstance caches nothing, so each lookup that reaches this factory
     * gets a new DriveTogetherPrompt.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * Returning the argument keeps resolution in the requesting scope rather than moving it to
     * some other scope.
     */
    @Override
    public Scope getTargetScope(Scope component) {
        return component;
    }
}
