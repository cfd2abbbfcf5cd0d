package com.ralvadex.dm.lib.injection;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates an ApiKeyProvider per request and fills its fields through ApiKeyMembersInjector.
 */
public final  class ApiKeyFactory implements Factory<NetworkModule.ApiKeyProvider> {
	private MemberInjector<NetworkModule.ApiKeyProvider> injector;
	
	public ApiKeyFactory() {
		this.injector = new ApiKeyMembersInjector();
	}
	
	@Override
	public NetworkModule.ApiKeyProvider createInstance(Scope cont) {
		cont = getTargetScope(cont);
		NetworkModule.ApiKeyProvider target = new NetworkModule.ApiKeyProvider();
		injector.inject(target, cont);
		return target;
	}
	
	/**
	 * Returns false in both flag methods, and d passes the container through unchanged.
	 */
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
