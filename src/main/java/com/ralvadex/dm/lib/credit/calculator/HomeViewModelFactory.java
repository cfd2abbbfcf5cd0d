package com.ralvadex.dm.lib.credit.calculator;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import n.a;
import n.f_2;

/**
 * Builds a CreditDealerSearchPresenter by pulling all nine constructor arguments from the
 * container; no member injection follows construction.
 */
public final class HomeViewModelFactory implements a<CreditDealerSearchPresenter> {
    @Override
    public CreditDealerSearchPresenter b(f_2 container) {
        d(container);
        // Argument order must match the presenter constructor exactly, since several parameters
        // could share types only by position.
        return new CreditDealerSearchPresenter(container.a(Navigator.class), container.a(Analytics.class), container.a(CreditCalculatorPresenter.class), container.a(ApplicationRepositoryRx.class), container.a(TokenProvider.class), container.a(CatalogRepository.class), container.a(LocationRepository.class), container.a(BaseActivity.class), container.a(UserSessionManager.class));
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
