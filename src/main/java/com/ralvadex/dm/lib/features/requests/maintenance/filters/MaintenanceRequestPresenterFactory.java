/*
 * Constructs a MaintenanceRequestPresenter for Toothpick, resolving its seven collaborators from
 * the given scope in constructor order. Its flags declare that instances are neither scope-bound
 * nor kept as singletons.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.filters;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class MaintenanceRequestPresenterFactory implements Factory<MaintenanceRequestPresenter> {
    @Override
    public MaintenanceRequestPresenter createInstance(Scope scope) {
        getTargetScope(scope);
        return new MaintenanceRequestPresenter(scope.getInstance(CatalogRepository.class), scope.getInstance(BaseActivity.class), scope.getInstance(UserSessionManager.class), scope.getInstance(Navigator.class), scope.getInstance(Analytics.class), scope.getInstance(DealersInteractor.class), scope.getInstance(MaintenanceRepository.class));
    }

    /**
     * Returning the argument unchanged keeps creation in the requesting scope.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * Returning false here means Toothpick calls createInstance again on every request instead of
     * reusing the first presenter.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
