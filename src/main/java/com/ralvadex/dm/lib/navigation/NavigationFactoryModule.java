package com.ralvadex.dm.lib.navigation;

import n.a;
import n.e_2;
import n.f_2;

@SuppressWarnings("unchecked")
public final class NavigationFactoryModule implements a<NavigationFactory> {

	private e_2<NavigationFactory> injector = new NavigationFactoryInjector();

	@Override
	public NavigationFactory b(f_2 scope) {
		scope = d(scope);

		NavigationFactory instance
				= new NavigationFactory();

		// Fields are filled after construction, so the constructor must not use appConfig or
		// userSettings.
		injector.a(instance, scope);

		return instance;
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
	public f_2 d(f_2 scope) {
		return scope;
	}
}
