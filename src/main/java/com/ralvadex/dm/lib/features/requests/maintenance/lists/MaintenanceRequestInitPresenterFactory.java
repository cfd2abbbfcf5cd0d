/*
 * Builds a MaintenanceRequestInitPresenter for Toothpick out of seven scope lookups, including the
 * vehicle source, serviceman lookup, preselected-dealer command and details loader from the
 * preselect package. Both flag methods return false, so Toothpick neither redirects creation to an
 * annotated scope nor stores the presenter.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.lists;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.dealersearch.wiring.UserVehicleSource;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.MaintenanceDetailsLoader;
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.MaintenanceGetPreselectedDealerCommand;
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.ServicemanLookup;

import toothpick.Factory;
import toothpick.Scope;

public final class MaintenanceRequestInitPresenterFactory implements Factory<MaintenanceRequestInitPresenter> {
    @Override
    public MaintenanceRequestInitPresenter createInstance(Scope scope) {
        // The result is ignored; the target scope is the argument itself.
        getTargetScope(scope);
        // ServicemanSelectionActivityFactory requests the same serviceman lookup and
        // preselected-dealer command types, so the scope must bind both for either screen to be
        // created.
        return new MaintenanceRequestInitPresenter(scope.getInstance(UserVehicleSource.class), scope.getInstance(ServicemanLookup.class), scope.getInstance(MaintenanceGetPreselectedDealerCommand.class), scope.getInstance(MaintenanceDetailsLoader.class), scope.getInstance(Navigator.class), scope.getInstance(BaseActivity.class), scope.getInstance(UserSessionManager.class));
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
