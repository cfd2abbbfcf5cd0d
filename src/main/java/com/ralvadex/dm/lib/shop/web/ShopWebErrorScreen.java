/*
 * Router that places its fragments into the shopContainer view; its constructor registers a
 * ProgressFragment constructor under the key "KEY_SHOP_WEB_ERROR_MAIN".
 */
package com.ralvadex.dm.lib.shop.web;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.shop.spinner.ProgressFragment;
import com.ralvadex.dm.lib.navigation.ScreenRouter;

public class ShopWebErrorScreen extends ScreenRouter {

    protected ShopWebErrorScreen(BaseActivity activity,
                                 UserSessionManager userSessionManager,
                                 AppConfig appConfig) {
        super(activity, ViewIds.shopContainer, userSessionManager, appConfig);
        registerFragment("KEY_SHOP_WEB_ERROR_MAIN", ProgressFragment::new);
    }

}
