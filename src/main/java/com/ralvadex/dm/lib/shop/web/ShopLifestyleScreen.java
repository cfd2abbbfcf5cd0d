/*
 * Router that places its fragments into the shopContainer view; its constructor registers a
 * SpinnerFragment constructor under the key "SHOP_LIFESTYLE_NATIVE".
 */
package com.ralvadex.dm.lib.shop.web;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.shop.spinner.SpinnerFragment;
import com.ralvadex.dm.lib.navigation.ScreenRouter;

public class ShopLifestyleScreen extends ScreenRouter {

    protected ShopLifestyleScreen(BaseActivity activity,
                                  UserSessionManager userSessionManager,
                                  AppConfig appConfig) {
        super(activity, ViewIds.shopContainer, userSessionManager, appConfig);
        registerFragment("SHOP_LIFESTYLE_NATIVE", SpinnerFragment::new);
    }

}
