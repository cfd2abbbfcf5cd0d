/*
 * Toothpick factory that builds a DealerSearchPresenter2 from ten dependencies resolved from the
 * scope it is given, with no scoping or singleton caching.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerSearchPresenter2Factory implements Factory<DealerSearchPresenter2> {
    @Override
    public DealerSearchPresenter2 createInstance(Scope container) {
        // The target scope is the container itself, so the returned value is unused and all
        // lookups go to the container.
        getTargetScope(container);
        // Arguments are passed by position, so this order must match the constructor: activity,
        // session manager, dealers interactor, catalog, location, main screen presenter,
        // navigator, application repository, token provider, preferences.
        return new DealerSearchPresenter2(container.getInstance(BaseActivity.class), container.getInstance(UserSessionManager.class), container.getInstance(DealersInteractor.class), container.getInstance(CatalogRepository.class), container.getInstance(LocationRepository.class), container.getInstance(MainScreenPresenter.class), container.getInstance(Navigator.class), container.getInstance(ApplicationRepositoryRx.class), container.getInstance(TokenProvider.class), container.getInstance(AppPreferences2.class));
    }

    /**
     * Both annotation flags are false, so Toothpick does not bind the presenter to a scope or keep
     * it as a singleton.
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
