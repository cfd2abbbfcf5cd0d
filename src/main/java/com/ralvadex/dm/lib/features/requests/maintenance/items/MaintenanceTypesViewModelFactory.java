/*
 * Hands Toothpick a new MaintenanceTypesViewModel on each request, built from five objects
 * resolved in the supplied scope. TokenProvider is the one dependency that the form view model
 * factory does not also take.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.items;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class MaintenanceTypesViewModelFactory implements Factory<MaintenanceTypesViewModel> {
    @Override
    public MaintenanceTypesViewModel createInstance(Scope scope) {
        getTargetScope(scope);
        // Argument evaluation runs left to right, so the lookups happen in this order and all
        // finish before the constructor runs.
        return new MaintenanceTypesViewModel(scope.getInstance(MaintenanceRepository.class), scope.getInstance(TokenProvider.class), scope.getInstance(Navigator.class), scope.getInstance(BaseActivity.class), scope.getInstance(UserSessionManager.class));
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
