package com.ralvadex.dm.lib.domain.membership.routing;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a MembershipModule from three values looked up in the given container.
 */
public final class MembershipModuleFactory implements a<MembershipModule> {
	@Override
	public MembershipModule b(f_2 container) {

		// d returns the container unchanged, so all three lookups use the caller's container.
		container = d(container);

		BaseActivity baseActivity = container.a(BaseActivity.class);
		UserSessionManager userSessionManager = container.a(UserSessionManager.class);
		AppConfig appConfig = container.a(AppConfig.class);
		// The order of the arguments has to match the MembershipModule constructor: activity,
		// session manager, config.
		return new MembershipModule(baseActivity, userSessionManager, appConfig);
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
	public f_2 d(f_2 container) {
		return container;
	}
}
