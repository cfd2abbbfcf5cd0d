package com.ralvadex.dm.lib.injection;

import com.google.gson.Gson;

import app.net.c0;

import n.e_2;
import n.f_2;

public final  class NetworkServiceMembersInjector implements e_2<NetworkModule.NetworkServiceProvider> {
	@Override
	public void a(NetworkModule.NetworkServiceProvider target, f_2 cont) {
		target.retrofit  = cont.a(c0.class);
		// The named lookup is required, since String also has an "api_key" binding.
		target.baseUrl  = cont.c(String.class, "end_point");
		target.gson  = cont.a(Gson.class);

	}
}
