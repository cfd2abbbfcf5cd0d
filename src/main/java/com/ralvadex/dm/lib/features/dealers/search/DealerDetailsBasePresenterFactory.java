/*
 * Builds a DealerDetailsBasePresenter for the Toothpick injection library. createInstance pulls
 * each of the presenter's twelve collaborators from the scope it is given and passes them to the
 * constructor. The two annotation checks both return false, and getTargetScope returns the scope
 * it receives. As a result the presenter is created in whichever scope asks for it, and every
 * createInstance call constructs a new object.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.appstatus.AppStatusStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerDetailsBasePresenterFactory implements Factory<DealerDetailsBasePresenter> {

    /**
     * Reports no singleton-in-scope annotation, so the presenter is not marked to be shared within
     * a scope.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    /**
     * With no scope annotation the presenter is not tied to a named scope, which is why
     * getTargetScope can return the container unchanged.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public DealerDetailsBasePresenter createInstance(Scope registry) {
        getTargetScope(registry);
        // Each lookup asks the registry for its binding of that class. The values are then passed
        // positionally, in the order the presenter's constructor declares them.
        BaseActivity baseActivity = registry.getInstance(BaseActivity.class);
        UserSessionManager sessionManager = registry.getInstance(UserSessionManager.class);
        DealersInteractor dealersInteractor = registry.getInstance(DealersInteractor.class);
        UserVehicleStore vehicleStore = registry.getInstance(UserVehicleStore.class);
        CatalogRepository categoryRepository = registry.getInstance(CatalogRepository.class);
        LocationRepository locationSource = registry.getInstance(LocationRepository.class);
        ServicesRequestManager requestManager = registry.getInstance(ServicesRequestManager.class);
        AppStatusStore appStatusStore = registry.getInstance(AppStatusStore.class);
        DateTextFormatter dateTextFormatter = registry.getInstance(DateTextFormatter.class);
        AppConfig appConfig = registry.getInstance(AppConfig.class);
        Analytics analytics = registry.getInstance(Analytics.class);
        Navigator navigator = registry.getInstance(Navigator.class);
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
