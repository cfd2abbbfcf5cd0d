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

import n.a;
import n.f_2;

/**
 * Builds the second search presenter from ten container lookups, in constructor order; no scoping,
 * since both flags return false.
 */
public final class DealerPresenterFactory implements a<DealerSearchPresenter2> {
    @Override
    public DealerSearchPresenter2 b(f_2 container) {
        d(container);
        return new DealerSearchPresenter2(container.a(BaseActivity.class), container.a(UserSessionManager.class), container.a(DealersInteractor.class), container.a(CatalogRepository.class), container.a(LocationRepository.class), container.a(MainScreenPresenter.class), container.a(Navigator.class), container.a(ApplicationRepositoryRx.class), container.a(TokenProvider.class), container.a(AppPreferences2.class));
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
