package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.appstatus.AppStatusStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.f_2;

/**
 * Factory that builds a DealerDetailsBasePresenter, taking every dependency from the given
 * registry.
 */
public final class DealerListFactory implements a<DealerDetailsBasePresenter> {

    @Override
    public boolean a() {
        // These overrides always return false.
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        // The container is returned unchanged.
        return container;
    }

    @Override
    public DealerDetailsBasePresenter b(f_2 registry) {
        // The return value of d is ignored. Because d returns its input, all lookups below use the
        // same registry.
        d(registry);
        BaseActivity baseActivity = registry.a(BaseActivity.class);
        UserSessionManager sessionManager = registry.a(UserSessionManager.class);
        DealersInteractor dealersInteractor = registry.a(DealersInteractor.class);
        UserVehicleStore vehicleStore = registry.a(UserVehicleStore.class);
        CatalogRepository categoryRepository = registry.a(CatalogRepository.class);
        LocationRepository locationSource = registry.a(LocationRepository.class);
        ServicesRequestManager requestManager = registry.a(ServicesRequestManager.class);
        AppStatusStore appStatusStore = registry.a(AppStatusStore.class);
        DateTextFormatter dateTextFormatter = registry.a(DateTextFormatter.class);
        AppConfig appConfig = registry.a(AppConfig.class);
        Analytics analytics = registry.a(Analytics.class);
        Navigator navigator = registry.a(Navigator.class);
        // The constructor arguments must stay in this order to match the
        // DealerDetailsBasePresenter constructor.
        return new DealerDetailsBasePresenter(
                baseActivity,
                sessionManager,
                dealersInteractor,
                vehicleStore,
                categoryRepository,
                locationSource,
                requestManager,
                appStatusStore,
                dateTextFormatter,
                appConfig,
                analytics,
                navigator
        );
    }
}
