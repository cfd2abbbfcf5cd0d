/*
 * Toothpick factory that creates a MapActivity with its no-argument constructor and injects it
 * through MapActivityInjector.
 */
package com.ralvadex.dm.lib.features.telematics.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MapActivityFactory implements Factory<MapActivity> {

	private MemberInjector<MapActivity> injector = new MapActivityInjector();

	@Override
	public MapActivity createInstance(Scope container) {
		container = getTargetScope(container);
		final MapActivity instance = new MapActivity();
		injector.inject(instance, container);
		return instance;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	/**
	 * Returns the given scope unchanged, so createInstance injects from the caller's scope.
	 */
	@Override
	public Scope getTargetScope(Scope container) {
		return container;
	}
}
