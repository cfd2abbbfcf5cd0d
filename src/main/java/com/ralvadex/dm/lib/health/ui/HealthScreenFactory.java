package com.ralvadex.dm.lib.health.ui;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a HealthNavigator from the three objects its constructor needs; a and c always return
 * false.
 */
public final class HealthScreenFactory implements a<HealthNavigator> {
	@Override
	public boolean a() {
		return false;
	}
	
	@Override
	public boolean c() {
		return false;
	}
	
	@Override
	public f_2 d(f_2 container) {
		return container;
	}
	
	@Override
	public HealthNavigator b(f_2 container) {
		// Built from whatever the container holds for the activity, session manager and config; d
		// returns it unchanged, so no child scope is made.
		container = d(container);
		final BaseActivity activity = container.a(BaseActivity.class);
		final UserSessionManager userSessionManager = container.a(UserSessionManager.class);
		final AppConfig appConfig = container.a(AppConfig.class);

		return new HealthNavigator(activity, userSessionManager, appConfig);
	}
}
