/*
 * Builds a DealerSearchViewModel for Toothpick by resolving twelve collaborators from the scope it
 * is given and passing them to the view model constructor. getTargetScope returns that scope
 * unchanged, so dependencies such as BaseActivity come from the scope of the screen that injects
 * it. Both annotation flags are false, so each injection creates a new view model with its own
 * adapters and subscriptions, and nothing is shared between screens.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.search.repository.SearchRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerSearchFactory implements Factory<DealerSearchViewModel> {

    @Override
    public DealerSearchViewModel createInstance(final Scope container) {
        // Every getInstance call must be resolvable in this scope or a parent scope. The
        // constructor registers navigator result listeners and builds adapters against the
        // activity, so the scope has to belong to a live screen.
        final Scope prepared = getTargetScope(container);
        final BaseActivity baseActivity = prepared.getInstance(BaseActivity.class);
        final UserSessionManager userSessionManager = prepared.getInstance(UserSessionManager.class);
        final Navigator navigator = prepared.getInstance(Navigator.class);
        final StringProvider stringProvider = prepared.getInstance(StringProvider.class);
        final ValueFormatter valueFormatter = prepared.getInstance(ValueFormatter.class);
        final DateTextFormatter dateTimeFormatter = prepared.getInstance(DateTextFormatter.class);
        final SearchRepository searchService = prepared.getInstance(SearchRepository.class);
        final LocationRepository locationServiceProvider = prepared.getInstance(LocationRepository.class);
        final DealersInteractor dealersService = prepared.getInstance(DealersInteractor.class);
        final CatalogRepository catalogService = prepared.getInstance(CatalogRepository.class);
        final ApplicationRepositoryRx applicationRepository = prepared.getInstance(ApplicationRepositoryRx.class);
        final TokenProvider configurationService = prepared.getInstance(TokenProvider.class);
        // The order follows the constructor: activity, session, navigator, string provider, value
        // and date formatters, search repository, location, dealers interactor, catalog,
        // application repository, token provider. The two formatters are handed on to the dealer
        // list adapter the view model creates.
        return new DealerSearchViewModel(baseActivity, userSessionManager, navigator, stringProvider, valueFormatter, dateTimeFormatter, searchService, locationServiceProvider, dealersService, catalogService, applicationRepository, configurationService);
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
