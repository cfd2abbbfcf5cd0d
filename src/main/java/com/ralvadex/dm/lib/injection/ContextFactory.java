package com.ralvadex.dm.lib.injection;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds AndroidStringProvider from the Context bound under the qualifier name
 * "com.ralvadex.dm.lib.u.h.a".
 */
public final  class ContextFactory implements Factory<AndroidStringProvider> {
	
	@Override
	public AndroidStringProvider createInstance(Scope cont) {
		cont = getTargetScope(cont);
		// The qualifier string must match the annotation on the Context binding, or the lookup
		// will not find it.
		Context arg0 = cont.getInstance(Context.class, "com.ralvadex.dm.lib.u.h.a");
		return new AndroidStringProvider(arg0);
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
