/*
 * Builds a new HealthPresenter for each request from the Toothpick scope, since the factory
 * reports neither a scope nor a singleton annotation. It takes the Navigator from the scope for
 * the constructor and then runs HealthPresenterInjector to fill in the fields.
 */
package com.ralvadex.dm.lib.health.ui;

import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HealthPresenterFactory implements Factory<HealthPresenter> {
	private MemberInjector<HealthPresenter> injector
			= new HealthPresenterInjector();

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public Scope getTargetScope(Scope container) {
		return container;
	}

	@Override
	public HealthPresenter createInstance(Scope container) {
		container = getTargetScope(container);

		final Navigator navigator = container.getInstance(Navigator.class);

		final HealthPresenter instance = new HealthPresenter(navigator);

		// Without this step reportController stays null, and showSessionResult and
		// replaceWithRequestScan would fail when they call it.
		injector.inject(instance, container);

		return instance;
	}
}
