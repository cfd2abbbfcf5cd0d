package com.ralvadex.dm.lib.injection;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Despite its name, this factory builds ResourcesModule.ResourcesProvider, filled by
 * ProfileMembersInjector.
 */
public final  class ProfileFactory implements a<ResourcesModule.ResourcesProvider> {
	private e_2<ResourcesModule.ResourcesProvider> injector;
	
	public ProfileFactory() {
		this.injector = new ProfileMembersInjector();
	}
	
	/**
	 * A new provider instance is created and injected on every call; nothing here caches it.
	 */
	@Override
	public ResourcesModule.ResourcesProvider b(f_2 cont) {
		cont = d(cont);
		ResourcesModule.ResourcesProvider target = new ResourcesModule.ResourcesProvider();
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
