/*
 * Screen router for the splash container view. It registers four screen keys, each mapped to a
 * fragment constructor.
 */
package com.ralvadex.dm.lib.splash.route;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.features.maintenancemode.ui.MaintenanceModeFragment;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.detail.fragment.AboutFragment;
import com.ralvadex.dm.lib.detail.fragment.ActionFragment;
import com.ralvadex.dm.lib.detail.fragment.LaunchFragment;

public class SplashNavigator extends ScreenRouter {

  public SplashNavigator(BaseActivity activity, UserSessionManager userSessionManager,
      AppConfig appConfig) {
    super(activity, ViewIds.splashContainer, userSessionManager, appConfig);

    // The keys are plain strings, so they must match exactly the strings that callers, such as
    // SplashPresenter, pass to showScreen.
    registerFragment("KEY_SPLASH", LaunchFragment::new);
    registerFragment("KEY_UNSUPPORTED_CUSTOMER", AboutFragment::new);
    registerFragment("KEY_EXPIRED_API_VERSION", ActionFragment::new);
    registerFragment("KEY_MAINTENANCE_MODE", MaintenanceModeFragment::new);
  }
}
