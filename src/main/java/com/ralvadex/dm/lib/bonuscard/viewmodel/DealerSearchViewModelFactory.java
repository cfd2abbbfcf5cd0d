package com.ralvadex.dm.lib.bonuscard.viewmodel;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.app.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds DealerSearchViewModel with every dependency looked up inline.
 */
public final class DealerSearchViewModelFactory implements a<DealerSearchViewModel> {

    @Override
    public DealerSearchViewModel b(f_2 container) {
        // The result is discarded. d is an identity function here.
        d(container);

        final f_2 resolver = container;
        // The argument order mirrors the DealerListActivity super constructor. Swapping two
        // arguments of the same type would compile but wire them wrongly.
        return new DealerSearchViewModel(resolver.a(Analytics.class), resolver.a(Navigator.class),
                                         resolver.a(DealersInteractor.class), resolver.a(ValueFormatter.class),
                                         resolver.a(DateTextFormatter.class), resolver.a(ApplicationRepositoryRx.class),
                                         resolver.a(TokenProvider.class), resolver.a(CatalogRepository.class),
                                         resolver.a(LocationRepository.class), resolver.a(BaseActivity.class),
                                         resolver.a(UserSessionManager.class));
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
    public f_2 d(f_2 container) {
        return container;
    }
}
