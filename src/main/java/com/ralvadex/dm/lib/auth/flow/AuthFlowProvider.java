/*
 * Toothpick factory that builds an AuthFlowNavigator from the BaseActivity, UserSessionManager and
 * AppConfig bound in the scope it is given. It declares no scope or singleton annotation, and
 * every createInstance call constructs a new navigator.
 */
package com.ralvadex.dm.lib.auth.flow;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthFlowProvider implements Factory<AuthFlowNavigator> {
	@Override
	public boolean hasScopeAnnotation()
	{
		return false;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation()
	{
		return false;
	}

	@Override
	public AuthFlowNavigator createInstance(final Scope paramContainer)
	{
		// The target scope is the scope passed in, so the result is discarded and all three
		// dependencies come from paramContainer.
		getTargetScope(paramContainer);
		BaseActivity baseActivity = paramContainer.getInstance(BaseActivity.class);
		UserSessionManager userSessionManager = paramContainer.getInstance(UserSessionManager.class);
		AppConfig appConfig = paramContainer.getInstance(AppConfig.class);
		return new AuthFlowNavigator(baseActivity, userSessionManager, appConfig);
	}

	@Override
	public Scope getTargetScope(Scope paramContainer)
	{
		return paramContainer;
	}
}
