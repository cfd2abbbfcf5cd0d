package com.ralvadex.dm.lib.injection;

import android.app.Application;

import com.ralvadex.dm.lib.analytics.AnalyticsTrackersProvider;

import toothpick.MemberInjector;
import toothpick.Scope;

public final  class ProfileMembersInjector implements MemberInjector<AppModule.ResourcesProvider> {
	@Override
	public void inject(AppModule.ResourcesProvider target, Scope cont) {
		// Fills the Application and ConfigProvider that ResourcesProvider needs, both taken by
		// type without a name.
		target.application  = cont.getInstance(Application.class);
		target.configProvider  = cont.getInstance(AnalyticsTrackersProvider.class);

	}
}
