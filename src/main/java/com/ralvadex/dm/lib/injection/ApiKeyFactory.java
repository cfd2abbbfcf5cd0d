package com.ralvadex.dm.lib.injection;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates an ApiKeyProvider per request and fills its fields through ApiKeyMembersInjector.
 */
public final  class ApiKeyFactory implements a<NetworkModule.ApiKeyProvider> {
	private e_2<NetworkModule.ApiKeyProvider> injector;
	
	public ApiKeyFactory() {
		this.injector = new ApiKeyMembersInjector();
	}
	
	@Override
	public NetworkModule.ApiKeyProvider b(f_2 cont) {
		cont = d(cont);
		NetworkModule.ApiKeyProvider target = new NetworkModule.ApiKeyProvider();
		injector.a(target, cont);
		return target;
	}
	
	/**
	 * Returns false in both flag methods, and d passes the container through unchanged.
	 */
	@Override
	public boolean a() {
		return false;
	}
	
	@Override
	public boolean c() {
		return false;
	}
	
	@Override
	public f_2 d(f_2 cont) {
		return cont;
	}
}
