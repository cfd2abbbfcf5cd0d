package com.ralvadex.dm.lib.injection;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds EndPointProvider and fills it through ConfigInjector, which must supply the config it
 * reads.
 */
public final  class EndPointFactory implements Factory<NetworkModule.EndPointProvider> {
	private MemberInjector<NetworkModule.EndPointProvider> injector;
	
	public EndPointFactory() {
		this.injector = new ConfigInjector();
	}
	
	/**
	 * Each call returns a new, freshly injected provider; the flag methods below return false.
	 */
	@Override
	public NetworkModule.EndPointProvider createInstance(Scope cont) {
		cont = getTargetScope(cont);
		NetworkModule.EndPointProvider target = new NetworkModule.EndPointProvider();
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
