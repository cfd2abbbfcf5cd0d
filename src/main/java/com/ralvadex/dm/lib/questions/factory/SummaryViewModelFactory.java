/*
 * Builds a DealerSearchScreen for Toothpick. It resolves the seven constructor dependencies from
 * the given scope and passes them in order: navigator, application repository, token provider,
 * catalog repository, location repository, the hosting BaseActivity and the session manager. The
 * scope is used unchanged, and the result is never cached.
 */
package com.ralvadex.dm.lib.questions.factory;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import toothpick.Scope;

public final class SummaryViewModelFactory implements toothpick.Factory<DealerSearchScreen> {

    @Override
    public DealerSearchScreen createInstance(Scope container) {
        getTargetScope(container);
        Navigator navigator = container.getInstance(Navigator.class);
        ApplicationRepositoryRx applicationRepositoryRx = container.getInstance(ApplicationRepositoryRx.class);
        TokenProvider tokenProvider = container.getInstance(TokenProvider.class);
        CatalogRepository catalogRepository = container.getInstance(CatalogRepository.class);
        LocationRepository locationRepository = container.getInstance(LocationRepository.class);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager prefs = container.getInstance(UserSessionManager.class);
        return new DealerSearchScreen(navigator, applicationRepositoryRx, tokenProvider, catalogRepository, locationRepository, baseActivity, prefs);
    }

    /**
     * False tells Toothpick not to keep the result as a scope singleton, so each request builds a
     * new DealerSearchScreen.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * Returns the requesting scope unchanged, so dependencies come from wherever the lookup was
     * made.
     */
    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }


}
