package com.ralvadex.dm.lib.features.requests.maintenance.details;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository;
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.PreselectedDealerUseCase;
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.ServicemanLookup;

import n.a;
import n.f_2;

/**
 * Builds a ServicemanSelectionActivity from eight scope lookups, including the preselected-dealer
 * use case, ServicemanLookup, UserVehicleStore and AppConfig. Argument order must match the
 * constructor, as several types sit next to each other.
 */
public final class DetailsProvider implements a<ServicemanSelectionActivity> {
    @Override
    public ServicemanSelectionActivity b(f_2 scope) {
        d(scope);
        return new ServicemanSelectionActivity(scope.a(PreselectedDealerUseCase.class), scope.a(ServicemanLookup.class), scope.a(MaintenanceRepository.class), scope.a(Navigator.class), scope.a(UserVehicleStore.class), scope.a(AppConfig.class), scope.a(BaseActivity.class), scope.a(UserSessionManager.class));
    }

    /**
     * Identity: the scope is used as passed, with no child scope created.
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
