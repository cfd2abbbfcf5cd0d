/*
 * Creates a MaintenanceFormViewModel for Toothpick from the repository, navigator, activity and
 * session manager found in the supplied scope; the form fragment's members injector asks the scope
 * for this type.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.form;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class MaintenanceFormViewModelFactory implements Factory<MaintenanceFormViewModel> {
    @Override
    public MaintenanceFormViewModel createInstance(Scope scope) {
        getTargetScope(scope);
        return new MaintenanceFormViewModel(scope.getInstance(MaintenanceRepository.class), scope.getInstance(Navigator.class), scope.getInstance(BaseActivity.class), scope.getInstance(UserSessionManager.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    /**
     * Returning false from both flags leaves the view model unbound to any scope and uncached, so
     * createInstance runs on each request.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
