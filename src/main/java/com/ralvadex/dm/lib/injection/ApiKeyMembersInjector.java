package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.appconfig.model.XmlConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Sets only the config field; the provider reads the API key from it at get time.
 */
public final  class ApiKeyMembersInjector implements MemberInjector<NetworkModule.ApiKeyProvider> {
	@Override
	public void inject(NetworkModule.ApiKeyProvider target, Scope cont) {
		target.config  = cont.getInstance(XmlConfig.class);

	}
}
