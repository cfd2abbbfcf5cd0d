/*
 * Builds a ScreenRouter for a given activity from an injected session manager and app config, and
 * places fragment screens in the shared fragment container id.
 */
package com.ralvadex.dm.lib.navigation;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public class NavigationFactory {

	protected UserSessionManager userSettings;
	protected AppConfig appConfig;

	/**
	 * Call this only after NavigationFactoryInjector has run; before that, both fields are null
	 * and are passed to the router as they are.
	 */
	public ScreenRouter createRouter(BaseActivity activity) {
		return new ScreenRouter(activity, ViewIds.FRAGMENT_CONTAINER, userSettings, appConfig) {
		};
	}
}
