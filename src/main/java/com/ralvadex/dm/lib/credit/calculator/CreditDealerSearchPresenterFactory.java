/*
 * A Toothpick factory that builds a CreditDealerSearchPresenter by pulling its nine constructor
 * dependencies from the scope it is given. Each call to createInstance constructs a new presenter.
 * The factory reports neither a scope annotation nor a singleton annotation, and getTargetScope
 * hands back the scope it was passed.
 */
package com.ralvadex.dm.lib.credit.calculator;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CreditDealerSearchPresenterFactory implements Factory<CreditDealerSearchPresenter> {
    @Override
    public CreditDealerSearchPresenter createInstance(Scope container) {
        // The result is discarded, because the target scope is the container itself.
        getTargetScope(container);
        // Dependencies are looked up in the same order as the presenter's constructor parameters,
        // so reordering them here must follow any change to that constructor.
        return new CreditDealerSearchPresenter(container.getInstance(Navigator.class), container.getInstance(Analytics.class), container.getInstance(CreditCalculatorPresenter.class), container.getInstance(ApplicationRepositoryRx.class), container.getInstance(TokenProvider.class), container.getInstance(CatalogRepository.class), container.getInstance(LocationRepository.class), container.getInstance(BaseActivity.class), container.getInstance(UserSessionManager.class));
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
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
