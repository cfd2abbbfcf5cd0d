package com.ralvadex.dm.lib.features.requests.maintenance.e.dealerpicker;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository;
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.ServicemanLookup;

import n.a;
import n.f_2;

/**
 * Builds a ServicemanDealerPickerActivity from ten scope lookups, among them analytics, location
 * and catalog repositories and the SDK's ApplicationRepositoryRx. Each lookup must succeed in the
 * given scope, and the order follows the constructor.
 */
public final class SummaryProvider implements a<ServicemanDealerPickerActivity> {
    @Override
    public ServicemanDealerPickerActivity b(f_2 scope) {
        d(scope);
        return new ServicemanDealerPickerActivity(scope.a(ServicemanLookup.class), scope.a(Analytics.class), scope.a(Navigator.class), scope.a(MaintenanceRepository.class), scope.a(ApplicationRepositoryRx.class), scope.a(TokenProvider.class), scope.a(CatalogRepository.class), scope.a(LocationRepository.class), scope.a(BaseActivity.class), scope.a(UserSessionManager.class));
    }

    /**
     * Returns the scope unchanged, so every lookup in b resolves there.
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
