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

import n.a;
import n.f_2;

/**
 * Builds a DealerSearchViewModel by fetching its twelve dependencies from the container in
 * constructor parameter order.
 */
public final class DealerSearchFactory implements a<DealerSearchViewModel> {

    @Override
    public DealerSearchViewModel b(final f_2 container) {
        // d returns the container unchanged, so all lookups below resolve against the caller's
        // container.
        final f_2 prepared = d(container);
        final BaseActivity baseActivity = prepared.a(BaseActivity.class);
        final UserSessionManager userSessionManager = prepared.a(UserSessionManager.class);
        final Navigator navigator = prepared.a(Navigator.class);
        final StringProvider stringProvider = prepared.a(StringProvider.class);
        final ValueFormatter valueFormatter = prepared.a(ValueFormatter.class);
        final DateTextFormatter dateTimeFormatter = prepared.a(DateTextFormatter.class);
        final SearchRepository searchService = prepared.a(SearchRepository.class);
        final LocationRepository locationServiceProvider = prepared.a(LocationRepository.class);
        final DealersInteractor dealersService = prepared.a(DealersInteractor.class);
        final CatalogRepository catalogService = prepared.a(CatalogRepository.class);
        final ApplicationRepositoryRx applicationRepository = prepared.a(ApplicationRepositoryRx.class);
        final TokenProvider configurationService = prepared.a(TokenProvider.class);
        // Argument order must match the constructor: the StringProvider lands in dealerStore, the
        // ValueFormatter in toolbarHelper and the DateTextFormatter in locationProvider despite
        // their names.
        return new DealerSearchViewModel(baseActivity, userSessionManager, navigator, stringProvider, valueFormatter, dateTimeFormatter, searchService, locationServiceProvider, dealersService, catalogService, applicationRepository, configurationService);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(final f_2 container) {
        return container;
    }
}
