package com.ralvadex.dm.lib.injection;

import android.content.Context;

import n.a;
import n.f_2;

/**
 * Builds AndroidStringProvider from the Context bound under the qualifier name
 * "com.ralvadex.dm.lib.u.h.a".
 */
public final  class ContextFactory implements a<AndroidStringProvider> {
	
	@Override
	public AndroidStringProvider b(f_2 cont) {
		cont = d(cont);
		// The qualifier string must match the annotation on the Context binding, or the lookup
		// will not find it.
		Context arg0 = cont.c(Context.class, "com.ralvadex.dm.lib.u.h.a");
		return new AndroidStringProvider(arg0);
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
