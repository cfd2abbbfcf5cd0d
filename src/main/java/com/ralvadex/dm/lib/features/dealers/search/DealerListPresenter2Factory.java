/*
 * Builds DealerListPresenter2 objects for Toothpick. createInstance resolves eight collaborators
 * from the scope it is given and passes them, in the constructor's parameter order, into a new
 * presenter. The scope is not redirected, and because both annotation checks return false, each
 * injection builds its own presenter and no instance is shared.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerListPresenter2Factory implements Factory<DealerListPresenter2> {

    @Override
    public DealerListPresenter2 createInstance(final Scope container) {
        final Scope prepared = getTargetScope(container);
        final BaseActivity baseActivity = prepared.getInstance(BaseActivity.class);
        final UserSessionManager userSessionManager = prepared.getInstance(UserSessionManager.class);
        final Navigator navigator = prepared.getInstance(Navigator.class);
        final LocationRepository locationService = prepared.getInstance(LocationRepository.class);
        final DealersInteractor dealersService = prepared.getInstance(DealersInteractor.class);
        final CatalogRepository catalogService = prepared.getInstance(CatalogRepository.class);
        final ApplicationRepositoryRx applicationRepository = prepared.getInstance(ApplicationRepositoryRx.class);
        final TokenProvider appConfigProvider = prepared.getInstance(TokenProvider.class);
        // The argument order must match the DealerListPresenter2 constructor. Several of these
        // share broad types such as BaseActivity, so a reordering may still compile if adjacent
        // parameter types line up, and would then pass the wrong object.
        return new DealerListPresenter2(baseActivity, userSessionManager, navigator, locationService, dealersService, catalogService, applicationRepository, appConfigProvider);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(final Scope container) {
        return container;
    }
}
