/*
 * Builds a ServicemanSelectionActivity for Toothpick by pulling each of its eight constructor
 * dependencies out of the calling scope. The two flag methods tell Toothpick that the result is
 * neither tied to a named scope nor cached.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.details;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository;
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.MaintenanceGetPreselectedDealerCommand;
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.ServicemanLookup;

import toothpick.Factory;
import toothpick.Scope;

public final class ServicemanSelectionActivityFactory implements Factory<ServicemanSelectionActivity> {
    @Override
    public ServicemanSelectionActivity createInstance(Scope scope) {
        getTargetScope(scope);
        // Arguments are looked up in the constructor's parameter order, and each type must be
        // resolvable from this scope or one of its parents. This method always constructs a new
        // activity because nothing here is cached.
        return new ServicemanSelectionActivity(scope.getInstance(MaintenanceGetPreselectedDealerCommand.class), scope.getInstance(ServicemanLookup.class), scope.getInstance(MaintenanceRepository.class), scope.getInstance(Navigator.class), scope.getInstance(UserVehicleStore.class), scope.getInstance(AppConfig.class), scope.getInstance(BaseActivity.class), scope.getInstance(UserSessionManager.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
