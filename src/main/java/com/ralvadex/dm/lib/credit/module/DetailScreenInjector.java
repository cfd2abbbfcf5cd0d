package com.ralvadex.dm.lib.credit.module;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.e_2;
import n.f_2;

/**
 * Fills every field DetailScreenProvider reads; tracker is needed first, in the initializer that
 * runs inside get().
 */
public final class DetailScreenInjector implements e_2<CreditModule.DetailScreenProvider> {
    @Override public void a(CreditModule.DetailScreenProvider instance, f_2 container) {
        instance.tracker = container.a(Analytics.class);
        instance.activity = container.a(BaseActivity.class);
        instance.flow = container.a(CreditCalculatorPresenter.class);
        instance.router = container.a(UserSessionManager.class);
    }

}
