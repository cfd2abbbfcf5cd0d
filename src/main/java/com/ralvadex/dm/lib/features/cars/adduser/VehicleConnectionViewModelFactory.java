/*
 * Toothpick factory that builds a VehicleConnectionViewModel: createInstance looks up each
 * constructor dependency in the given scope and passes them in constructor order. The target scope
 * is the one passed in, and no scope or singleton annotation is reported.
 */
package com.ralvadex.dm.lib.features.cars.adduser;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a VehicleConnectionViewModel from the services in the given
 * scope.
 */
public final class VehicleConnectionViewModelFactory implements Factory<VehicleConnectionViewModel> {

    @Override
    public Scope getTargetScope(Scope scope) {
        // Returns the caller's scope unchanged, so the lookups use whatever scope Toothpick hands
        // in.
        return scope;
    };

    @Override
    public VehicleConnectionViewModel createInstance(Scope scope) {
        getTargetScope(scope);
        // All twelve lookups run before the constructor call; the argument order below has to
        // match the constructor's parameter order.
        BaseActivity activity = scope.getInstance(BaseActivity.class);
        UserSessionManager sessionManager = scope.getInstance(UserSessionManager.class);
        Analytics analytics = scope.getInstance(Analytics.class);
        MainScreenPresenter mainScreenPresenter = scope.getInstance(MainScreenPresenter.class);
        AppConfig appConfig = scope.getInstance(AppConfig.class);
        ApplicationRepositoryRx applicationRepository = scope.getInstance(ApplicationRepositoryRx.class);
        UserVehicleStore vehicleStore = scope.getInstance(UserVehicleStore.class);
        TokenProvider tokenProvider = scope.getInstance(TokenProvider.class);
        VehicleInteractor vehicleInteractor = scope.getInstance(VehicleInteractor.class);
        AppPreferences2 preferences = scope.getInstance(AppPreferences2.class);
        RefreshSignal refreshSignal = scope.getInstance(RefreshSignal.class);
        VehicleUsersRepositoryRx vehicleUsersRepository = scope.getInstance(VehicleUsersRepositoryRx.class);

        // A new view model is built on every call.
        return new VehicleConnectionViewModel(
                activity,
                sessionManager,
                analytics,
                mainScreenPresenter,
                appConfig,
                applicationRepository,
                vehicleStore,
                tokenProvider,
                vehicleInteractor,
                preferences,
                refreshSignal,
                vehicleUsersRepository
        );
    };

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        // False: the factory reports no provides-singleton annotation, so the scope keeps no
        // single shared instance for it.
        return false;
    };

    @Override
    public boolean hasScopeAnnotation() {
        return  false;
    };
}
