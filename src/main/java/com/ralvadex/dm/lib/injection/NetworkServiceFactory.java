package com.ralvadex.dm.lib.injection;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates a NetworkServiceProvider and injects its client, "end_point" base URL and Gson before it
 * is used.
 */
public final  class NetworkServiceFactory implements Factory<NetworkModule.NetworkServiceProvider> {
	private MemberInjector<NetworkModule.NetworkServiceProvider> injector;
	
	public NetworkServiceFactory() {
		this.injector = new NetworkServiceMembersInjector();
	}
	
	/**
	 * Injection happens before returning, so get() on the provider never sees unset fields unless
	 * a binding is missing.
	 */
	@Override
	public NetworkModule.NetworkServiceProvider createInstance(Scope cont) {
		cont = getTargetScope(cont);
		NetworkModule.NetworkServiceProvider target = new NetworkModule.NetworkServiceProvider();
		injector.inject(target, cont);
		return target;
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
	public Scope getTargetScope(Scope cont) {
		return cont;
	}
}
