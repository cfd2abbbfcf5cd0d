package com.ralvadex.dm.lib.injection;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds EndPointProvider and fills it through ConfigInjector, which must supply the config it
 * reads.
 */
public final  class EndPointFactory implements a<NetworkModule.EndPointProvider> {
	private e_2<NetworkModule.EndPointProvider> injector;
	
	public EndPointFactory() {
		this.injector = new ConfigInjector();
	}
	
	/**
	 * Each call returns a new, freshly injected provider; the flag methods below return false.
	 */
	@Override
	public NetworkModule.EndPointProvider b(f_2 cont) {
		cont = d(cont);
		NetworkModule.EndPointProvider target = new NetworkModule.EndPointProvider();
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
