package com.ralvadex.dm.lib.features.dealers.search;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.f_2;

/**
 * Builds a DealerListPresenter2 from eight container lookups; d passes the container through
 * untouched.
 */
public final class DealerNearbyFactory implements a<DealerListPresenter2> {

    @Override
    public DealerListPresenter2 b(final f_2 container) {
        final f_2 prepared = d(container);
        final BaseActivity baseActivity = prepared.a(BaseActivity.class);
        final UserSessionManager userSessionManager = prepared.a(UserSessionManager.class);
        final Navigator navigator = prepared.a(Navigator.class);
        final LocationRepository locationService = prepared.a(LocationRepository.class);
        final DealersInteractor dealersService = prepared.a(DealersInteractor.class);
        final CatalogRepository catalogService = prepared.a(CatalogRepository.class);
        final ApplicationRepositoryRx applicationRepository = prepared.a(ApplicationRepositoryRx.class);
        final TokenProvider appConfigProvider = prepared.a(TokenProvider.class);
        // The TokenProvider fetched as appConfigProvider is passed last; reordering these
        // arguments would silently swap same-typed parameters only if types coincide, so keep the
        // constructor order.
        return new DealerListPresenter2(baseActivity, userSessionManager, navigator, locationService, dealersService, catalogService, applicationRepository, appConfigProvider);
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
