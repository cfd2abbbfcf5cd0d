package com.ralvadex.dm.lib.injection;

import android.app.Application;

import com.ralvadex.dm.lib.u.config.ConfigProvider;

import n.e_2;
import n.f_2;

public final  class ProfileMembersInjector implements e_2<ResourcesModule.ResourcesProvider> {
	@Override
	public void a(ResourcesModule.ResourcesProvider target, f_2 cont) {
		// Fills the Application and ConfigProvider that ResourcesProvider needs, both taken by
		// type without a name.
		target.application  = cont.a(Application.class);
		target.configProvider  = cont.a(ConfigProvider.class);

	}
}
