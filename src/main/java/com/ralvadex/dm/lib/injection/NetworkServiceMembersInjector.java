package com.ralvadex.dm.lib.injection;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import toothpick.MemberInjector;
import toothpick.Scope;

public final  class NetworkServiceMembersInjector implements MemberInjector<NetworkModule.NetworkServiceProvider> {
	@Override
	public void inject(NetworkModule.NetworkServiceProvider target, Scope cont) {
		target.retrofit  = cont.getInstance(OkHttpClient.class);
		// The named lookup is required, since String also has an "api_key" binding.
		target.baseUrl  = cont.getInstance(String.class, "end_point");
		target.gson  = cont.getInstance(Gson.class);

	}
}
