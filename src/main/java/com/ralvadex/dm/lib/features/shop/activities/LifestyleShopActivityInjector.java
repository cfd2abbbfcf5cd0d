/*
 * Fills a LifestyleShopActivity from a Toothpick scope. It injects the BaseActivity members first
 * through the base injector, then looks up the navigator and the lifestyle shop screen by class.
 */
package com.ralvadex.dm.lib.features.shop.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.shop.web.ShopLifestyleScreen;

public final class LifestyleShopActivityInjector implements toothpick.MemberInjector<LifestyleShopActivity> {
    private toothpick.MemberInjector baseInjector = new BaseActivityInjector();

    @Override
    public void inject(LifestyleShopActivity instance, toothpick.Scope container) {
        baseInjector.inject(instance, container);
        instance.navigator = container.getInstance(Navigator.class);
        instance.shopView = container.getInstance(ShopLifestyleScreen.class);
    }
}
