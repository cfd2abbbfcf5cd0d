package com.ralvadex.dm.lib.dashboard;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates the dashboard view model in two phases: constructor dependencies first, then field
 * dependencies through the injector.
 */
public final class DashboardViewModelFactory implements a<DashboardViewModel> {
    private e_2<DashboardViewModel> injector = new DashboardViewModelInjector();

    @Override
    public DashboardViewModel b(f_2 container) {
        d(container);
        DashboardViewModel dashboardViewModel = new DashboardViewModel(container.a(BaseActivity.class), container.a(UserSessionManager.class), container.a(ValueFormatter.class), container.a(DateTextFormatter.class), container.a(AppConfig.class), container.a(VehicleInteractor.class), container.a(AppPreferences2.class), container.a(UserVehicleStore.class), container.a(RefreshSignal.class), container.a(VehicleUpdateSource.class));
        // Runs after construction, so addressResolver, errorHandler and analytics are still null
        // while the constructor executes.
        this.injector.a(dashboardViewModel, container);
        return dashboardViewModel;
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
    public f_2 d(f_2 container) {
        return container;
    }
}
