package com.ralvadex.dm.lib.features.requests.maintenance.lists;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.dealersearch.wiring.UserVehicleSource;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.MaintenanceDetailsLoader;
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.PreselectedDealerUseCase;
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.ServicemanLookup;

import n.a;
import n.f_2;

/**
 * Builds the MaintenanceRequestInitPresenter from seven scope lookups: vehicle source, serviceman
 * lookup, preselected-dealer use case, details loader, navigator, activity and session. The order
 * follows the constructor.
 */
public final class ListProvider implements a<MaintenanceRequestInitPresenter> {
    @Override
    public MaintenanceRequestInitPresenter b(f_2 scope) {
        d(scope);
        return new MaintenanceRequestInitPresenter(scope.a(UserVehicleSource.class), scope.a(ServicemanLookup.class), scope.a(PreselectedDealerUseCase.class), scope.a(MaintenanceDetailsLoader.class), scope.a(Navigator.class), scope.a(BaseActivity.class), scope.a(UserSessionManager.class));
    }

    /**
     * Identity: the lookups run against the scope as passed.
     */
    @Override
    public f_2 d(f_2 scope) {
        return scope;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }
}
