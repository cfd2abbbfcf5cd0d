/*
 * Toothpick factory that builds a DealerSearchPresenter by resolving its activity, session
 * manager, location and catalog repositories, dealers interactor and navigator from the given
 * scope.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerSearchPresenterFactory implements Factory<DealerSearchPresenter> {
    @Override
    public DealerSearchPresenter createInstance(Scope container) {
        // The target scope is the container itself, so the call's result is not needed.
        getTargetScope(container);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        LocationRepository locationRepository = container.getInstance(LocationRepository.class);
        CatalogRepository catalogRepository = container.getInstance(CatalogRepository.class);
        DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
        Navigator navigator = container.getInstance(Navigator.class);
        // The values are passed in the constructor's parameter order, which differs from the order
        // of the lookups above.
        return new DealerSearchPresenter(baseActivity, userSessionManager, locationRepository, catalogRepository, dealersInteractor, navigator);
    }

    /**
     * Both annotation flags are false, so the presenter is neither scoped nor cached as a
     * singleton by Toothpick.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
