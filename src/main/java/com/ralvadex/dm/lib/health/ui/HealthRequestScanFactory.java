/*
 * Creates a HealthRequestScanNavigator from the scope it is given. It takes the activity, the user
 * session manager and the app config from that scope and passes them to the constructor. The
 * factory reports no scope or singleton annotation, so each call creates a new navigator.
 */
package com.ralvadex.dm.lib.health.ui;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class HealthRequestScanFactory implements Factory<HealthRequestScanNavigator> {
	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}
	
	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}
	
	@Override
	public Scope getTargetScope(Scope container) {
		return container;
	}
	
	@Override
	public HealthRequestScanNavigator createInstance(Scope container) {
		container = getTargetScope(container);
		final BaseActivity activity = container.getInstance(BaseActivity.class);
		final UserSessionManager userSessionManager
			= container.getInstance(UserSessionManager.class);
		final AppConfig appConfig
			= container.getInstance(AppConfig.class);

		return new HealthRequestScanNavigator(activity, userSessionManager, appConfig);
	}
}
