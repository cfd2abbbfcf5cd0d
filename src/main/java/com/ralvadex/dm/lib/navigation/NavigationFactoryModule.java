/*
 * A Toothpick factory that creates a NavigationFactory and then fills its fields through
 * NavigationFactoryInjector, in that order, using the scope it is given.
 */
package com.ralvadex.dm.lib.navigation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class NavigationFactoryModule implements Factory<NavigationFactory> {

	private MemberInjector<NavigationFactory> injector = new NavigationFactoryInjector();

	@Override
	public NavigationFactory createInstance(Scope scope) {
		scope = getTargetScope(scope);

		NavigationFactory instance
				= new NavigationFactory();

		injector.inject(instance, scope);

		return instance;
	}

	/**
	 * Both flags are false, so the binding is unscoped and each lookup builds a new
	 * NavigationFactory with freshly injected fields.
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
	public Scope getTargetScope(Scope scope) {
		return scope;
	}
}
