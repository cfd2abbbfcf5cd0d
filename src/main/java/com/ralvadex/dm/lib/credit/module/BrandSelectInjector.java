package com.ralvadex.dm.lib.credit.module;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.e_2;
import n.f_2;

/**
 * Sets all five fields used by BrandSelectProvider; tracker is read in the anonymous class
 * initializer, so it must be present at get().
 */
public final class BrandSelectInjector implements e_2<CreditModule.BrandSelectProvider> {
    @Override public void a(CreditModule.BrandSelectProvider instance, f_2 container) {
        instance.router = container.a(UserSessionManager.class);
        instance.tracker = container.a(Analytics.class);
        instance.activity = container.a(BaseActivity.class);
        instance.flow = container.a(CreditCalculatorPresenter.class);
        instance.catalog = container.a(CatalogRepository.class);
    }

}
