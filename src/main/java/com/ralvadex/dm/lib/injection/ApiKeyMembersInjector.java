package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.appconfig.model.XmlConfig;

import n.e_2;
import n.f_2;

/**
 * Sets only the config field; the provider reads the API key from it at get time.
 */
public final  class ApiKeyMembersInjector implements e_2<NetworkModule.ApiKeyProvider> {
	@Override
	public void a(NetworkModule.ApiKeyProvider target, f_2 cont) {
		target.config  = cont.a(XmlConfig.class);

	}
}
