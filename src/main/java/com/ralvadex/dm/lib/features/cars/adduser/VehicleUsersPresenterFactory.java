package com.ralvadex.dm.lib.features.cars.adduser;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.base.analytics.Analytics;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import n.a;
import n.f_2;

/**
 * Builds a VehicleConnectionViewModel, not a VehicleUsersPresenter, from the services in the given
 * scope.
 */
public final class VehicleUsersPresenterFactory implements a<VehicleConnectionViewModel> {

    @Override
    public f_2 d(f_2 scope) {
        return scope;
    };

    @Override
    public VehicleConnectionViewModel b(f_2 scope) {
        // The result of d is discarded, so lookups use the scope that was passed in.
        d(scope);
        // Each dependency is fetched from the scope by class and passed on in the order the
        // constructor declares.
        BaseActivity activity = scope.a(BaseActivity.class);
        UserSessionManager sessionManager = scope.a(UserSessionManager.class);
        Analytics analytics = scope.a(Analytics.class);
        MainScreenPresenter mainScreenPresenter = scope.a(MainScreenPresenter.class);
        AppConfig appConfig = scope.a(AppConfig.class);
        ApplicationRepositoryRx applicationRepository = scope.a(ApplicationRepositoryRx.class);
        UserVehicleStore vehicleStore = scope.a(UserVehicleStore.class);
        TokenProvider tokenProvider = scope.a(TokenProvider.class);
        VehicleInteractor vehicleInteractor = scope.a(VehicleInteractor.class);
        AppPreferences2 preferences = scope.a(AppPreferences2.class);
        RefreshSignal refreshSignal = scope.a(RefreshSignal.class);
        VehicleUsersRepositoryRx vehicleUsersRepository = scope.a(VehicleUsersRepositoryRx.class);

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
    public boolean a() {
        return false;
    };

    @Override
    public boolean c() {
        return  false;
    };
}
