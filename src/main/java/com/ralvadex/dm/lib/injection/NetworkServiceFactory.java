package com.ralvadex.dm.lib.injection;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a NetworkServiceProvider and injects its client, "end_point" base URL and Gson before it
 * is used.
 */
public final  class NetworkServiceFactory implements a<NetworkModule.NetworkServiceProvider> {
	private e_2<NetworkModule.NetworkServiceProvider> injector;
	
	public NetworkServiceFactory() {
		this.injector = new NetworkServiceMembersInjector();
	}
	
	/**
	 * Injection happens before returning, so get() on the provider never sees unset fields unless
	 * a binding is missing.
	 */
	@Override
	public NetworkModule.NetworkServiceProvider b(f_2 cont) {
		cont = d(cont);
		NetworkModule.NetworkServiceProvider target = new NetworkModule.NetworkServiceProvider();
		injector.a(target, cont);
		return target;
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
	public f_2 d(f_2 cont) {
		return cont;
	}
}
