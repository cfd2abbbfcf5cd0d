package com.ralvadex.dm.lib.features.history.ui.filter;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Despite the name, this factory builds a HistoryFilterNavigator from activity, session and app
 * config.
 */
public final class HistoryFilterPresenterFactory implements a<HistoryFilterNavigator> {
	@Override
	public HistoryFilterNavigator b(f_2 container) {
		f_2 scopedContainer = this.d(container);
		// All three dependencies are resolved from the same container, since d returns its input
		// unchanged.
		BaseActivity activity = scopedContainer.a(BaseActivity.class);
		UserSessionManager sessionManager = scopedContainer.a(UserSessionManager.class);
		AppConfig appConfig = scopedContainer.a(AppConfig.class);

		HistoryFilterNavigator instance = new HistoryFilterNavigator(activity, sessionManager, appConfig);
		return instance;
	}

	@Override
	public boolean a() {
		return false;
	}

	@Override
	public boolean c() {
		return false;
	}

	@Override
	public f_2 d(f_2 currentContainer) {
		return currentContainer;
	}
}
