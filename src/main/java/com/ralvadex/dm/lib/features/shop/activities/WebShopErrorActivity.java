/*
 * Shows the web shop error screen. It passes the injected error screen to setComponent and
 * navigates to the error key. When the launching intent carries extras, it sets the title from the
 * string resource id in TITLE_RES_ID.
 */
package com.ralvadex.dm.lib.features.shop.activities;

import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.shop.web.ShopWebErrorScreen;

public class WebShopErrorActivity extends BaseActivity {
    Navigator navigator;
    ShopWebErrorScreen shopView;

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setComponent(shopView);
        navigator.replaceScreen("KEY_SHOP_WEB_ERROR_MAIN");

        // Without extras the title is left unchanged. With extras but no TITLE_RES_ID entry, the
        // shop title is used.
        if (getIntent().getExtras() != null) {
            setTitle(getString(
                    getIntent().getExtras().getInt("TITLE_RES_ID",
                            StringRes.shop_title)));
        }
    }
}
