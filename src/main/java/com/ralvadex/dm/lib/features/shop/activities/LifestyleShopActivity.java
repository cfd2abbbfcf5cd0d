/*
 * Hosts the native lifestyle shop. Its dependency module comes from the modules provider, and
 * after the base activity is created it passes the injected shop screen to setComponent and asks
 * the navigator to replace the screen with the lifestyle key.
 */
package com.ralvadex.dm.lib.features.shop.activities;

import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.shop.web.ShopLifestyleScreen;

public class LifestyleShopActivity extends BaseActivity {
    /**
     * Filled by LifestyleShopActivityInjector, so it must stay visible within the package.
     */
    Navigator navigator;
    ShopLifestyleScreen shopView;

    @Override
    protected toothpick.config.Module createCallbacks() {
        return getModulesProvider().createLifestyleShopModule(this);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setComponent(shopView);
        navigator.replaceScreen("SHOP_LIFESTYLE_NATIVE");
    }
}
