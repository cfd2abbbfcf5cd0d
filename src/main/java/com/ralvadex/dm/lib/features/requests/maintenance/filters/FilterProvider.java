package com.ralvadex.dm.lib.features.requests.maintenance.filters;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository;

import n.a;
import n.f_2;

/**
 * Builds a MaintenanceRequestPresenter from seven scope lookups, including CatalogRepository,
 * Analytics and DealersInteractor. The argument order must match the constructor, and a new
 * presenter is made per call.
 */
public final class FilterProvider implements a<MaintenanceRequestPresenter> {
    @Override
    public MaintenanceRequestPresenter b(f_2 scope) {
        d(scope);
        return new MaintenanceRequestPresenter(scope.a(CatalogRepository.class), scope.a(BaseActivity.class), scope.a(UserSessionManager.class), scope.a(Navigator.class), scope.a(Analytics.class), scope.a(DealersInteractor.class), scope.a(MaintenanceRepository.class));
    }

    /**
     * Returns the scope unchanged.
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
