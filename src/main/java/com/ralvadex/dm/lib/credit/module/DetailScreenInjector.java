/*
 * Fills the four fields of a DetailScreenProvider by resolving each type against the container
 * scope. DetailScreenFactory runs it on every instance it creates.
 */
package com.ralvadex.dm.lib.credit.module;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailScreenInjector implements MemberInjector<CreditModule.DetailScreenProvider> {
    @Override public void inject(CreditModule.DetailScreenProvider instance, Scope container) {
        // tracker must be set before get(), because the screen's initializer tracks an event as
        // soon as it is built.
        instance.tracker = container.getInstance(Analytics.class);
        instance.activity = container.getInstance(BaseActivity.class);
        instance.flow = container.getInstance(CreditCalculatorPresenter.class);
        instance.router = container.getInstance(UserSessionManager.class);
    }

}
