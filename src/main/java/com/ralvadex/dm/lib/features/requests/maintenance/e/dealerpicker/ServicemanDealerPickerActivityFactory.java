/*
 * Supplies Toothpick with new ServicemanDealerPickerActivity objects, resolving all ten
 * constructor arguments from the scope it is handed, including the location and catalog
 * repositories and the SDK application repository. The flag methods report no scope annotation and
 * no singleton caching, so Toothpick neither moves creation to another scope nor keeps the
 * instance.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.e.dealerpicker;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository;
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.ServicemanLookup;

import toothpick.Factory;
import toothpick.Scope;

public final class ServicemanDealerPickerActivityFactory implements Factory<ServicemanDealerPickerActivity> {
    @Override
    public ServicemanDealerPickerActivity createInstance(Scope scope) {
        // The returned scope is discarded; the lookups below use the argument scope directly,
        // which is the same object.
        getTargetScope(scope);
        // Java evaluates these lookups left to right before the constructor is entered, so a
        // failing lookup leaves no partly built activity.
        return new ServicemanDealerPickerActivity(scope.getInstance(ServicemanLookup.class), scope.getInstance(Analytics.class), scope.getInstance(Navigator.class), scope.getInstance(MaintenanceRepository.class), scope.getInstance(ApplicationRepositoryRx.class), scope.getInstance(TokenProvider.class), scope.getInstance(CatalogRepository.class), scope.getInstance(LocationRepository.class), scope.getInstance(BaseActivity.class), scope.getInstance(UserSessionManager.class));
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
