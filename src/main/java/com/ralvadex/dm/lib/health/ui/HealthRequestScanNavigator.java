/*
 * Routes the health request-scan flow into the same fragment container as the other health
 * screens, using the navigation logic inherited from ScreenRouter. The constructor registers one
 * screen key. createFragment adds nothing of its own and passes every key and its data to the
 * inherited method.
 */
package com.ralvadex.dm.lib.health.ui;

import androidx.fragment.app.Fragment;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.ui.screens.ConfirmFragment;

public class HealthRequestScanNavigator extends ScreenRouter {
	public HealthRequestScanNavigator(BaseActivity activity,
		UserSessionManager userSessionManager, AppConfig appConfig) {
		super(activity, ViewIds.fragmentContainer, userSessionManager, appConfig);
		
		// This is the only key this router registers, mapped to ConfirmFragment.
		registerScreen(ServiceLocator.userInfoCache.KEY_HEALTH_REQUEST_SCAN, ConfirmFragment::new);
	}
	
	/**
	 * Registers the fragment that a screen key opens in the container.
	 */
	protected void registerScreen(String screenKey, com.ralvadex.dm.lib.navigation.ScreenProvider provider) {
		registerFragment(screenKey, provider);
	}

	@Override
	protected Fragment createFragment(String screenKey, Object data) {
		return super.createFragment(screenKey, data);
	}
}
