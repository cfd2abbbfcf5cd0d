/*
 * Builds a new HealthNavigator for each request from the Toothpick scope, with no scope or
 * singleton annotation reported. It takes the activity, session manager and app config from that
 * scope. The navigator registers its health screens in its own constructor.
 */
package com.ralvadex.dm.lib.health.ui;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class HealthScreenFactory implements Factory<HealthNavigator> {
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
	public HealthNavigator createInstance(Scope container) {
		container = getTargetScope(container);
		final BaseActivity activity = container.getInstance(BaseActivity.class);
		final UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
		final AppConfig appConfig = container.getInstance(AppConfig.class);

		return new HealthNavigator(activity, userSessionManager, appConfig);
	}
}
