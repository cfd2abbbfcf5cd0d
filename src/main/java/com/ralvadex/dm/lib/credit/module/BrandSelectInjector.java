/*
 * Sets the five dependency fields of a BrandSelectProvider by looking up each type in the given
 * Toothpick scope. BrandSelectFactory runs it right after constructing the provider. Every field
 * it sets is read by the picker that the provider's get() builds.
 */
package com.ralvadex.dm.lib.credit.module;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrandSelectInjector implements MemberInjector<CreditModule.BrandSelectProvider> {
    @Override public void inject(CreditModule.BrandSelectProvider instance, Scope container) {
        instance.router = container.getInstance(UserSessionManager.class);
        instance.tracker = container.getInstance(Analytics.class);
        instance.activity = container.getInstance(BaseActivity.class);
        // CreditModule binds this presenter with singletonInScope, so within that scope the
        // pickers and screens share one flow object.
        instance.flow = container.getInstance(CreditCalculatorPresenter.class);
        instance.catalog = container.getInstance(CatalogRepository.class);
    }

}
