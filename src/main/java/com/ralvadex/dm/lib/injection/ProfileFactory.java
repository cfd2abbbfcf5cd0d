package com.ralvadex.dm.lib.injection;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Despite its name, this factory builds ResourcesModule.ResourcesProvider, filled by
 * ProfileMembersInjector.
 */
public final  class ProfileFactory implements Factory<AppModule.ResourcesProvider> {
	private MemberInjector<AppModule.ResourcesProvider> injector;
	
	public ProfileFactory() {
		this.injector = new ProfileMembersInjector();
	}
	
	/**
	 * A new provider instance is created and injected on every call; nothing here caches it.
	 */
	@Override
	public AppModule.ResourcesProvider createInstance(Scope cont) {
		cont = getTargetScope(cont);
		AppModule.ResourcesProvider target = new AppModule.ResourcesProvider();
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
