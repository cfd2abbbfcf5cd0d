package com.ralvadex.dm.lib.health.ui;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds the navigator for the request scan flow; a and c always return false.
 */
public final class HealthRequestScanFactory implements a<HealthRequestScanNavigator> {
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
	public HealthRequestScanNavigator b(f_2 container) {
		// Same pattern as the health screen factory: the container is used as given and only needs
		// these three objects.
		container = d(container);
		final BaseActivity activity = container.a(BaseActivity.class);
		final UserSessionManager userSessionManager
			= container.a(UserSessionManager.class);
		final AppConfig appConfig
			= container.a(AppConfig.class);

		return new HealthRequestScanNavigator(activity, userSessionManager, appConfig);
	}
}
