/*
 * Toothpick factory that builds a new MembershipModule on each createInstance call from the
 * BaseActivity, UserSessionManager and AppConfig bound in the given scope. It reports neither a
 * singleton nor a scope annotation. Because getTargetScope returns the scope it is given, all
 * three lookups happen in the caller's scope.
 */
package com.ralvadex.dm.lib.domain.membership.routing;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class MembershipModuleFactory implements Factory<MembershipModule> {
	@Override
	public MembershipModule createInstance(Scope container) {

		container = getTargetScope(container);

		BaseActivity baseActivity = container.getInstance(BaseActivity.class);
		UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
		AppConfig appConfig = container.getInstance(AppConfig.class);
		return new MembershipModule(baseActivity, userSessionManager, appConfig);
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
	public Scope getTargetScope(Scope container) {
		return container;
	}
}
