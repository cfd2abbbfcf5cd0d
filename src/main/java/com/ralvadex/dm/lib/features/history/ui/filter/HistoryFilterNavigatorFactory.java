/*
 * Toothpick factory that builds a HistoryFilterNavigator through its constructor: it keeps the
 * given scope as target, resolves the BaseActivity, UserSessionManager and AppConfig from it, and
 * passes them in that order. No member injector runs afterwards, and both annotation checks return
 * false, so no scope or singleton binding is declared.
 */
package com.ralvadex.dm.lib.features.history.ui.filter;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryFilterNavigatorFactory implements Factory<HistoryFilterNavigator> {
	@Override
	public HistoryFilterNavigator createInstance(Scope container) {
		Scope scopedContainer = this.getTargetScope(container);
		BaseActivity activity = scopedContainer.getInstance(BaseActivity.class);
		UserSessionManager sessionManager = scopedContainer.getInstance(UserSessionManager.class);
		AppConfig appConfig = scopedContainer.getInstance(AppConfig.class);

		HistoryFilterNavigator instance = new HistoryFilterNavigator(activity, sessionManager, appConfig);
		return instance;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public Scope getTargetScope(Scope currentContainer) {
		return currentContainer;
	}
}
