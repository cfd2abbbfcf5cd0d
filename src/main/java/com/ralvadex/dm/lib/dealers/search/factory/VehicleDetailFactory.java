/*
 * Builds VehicleDetailFragment instances for Toothpick: createInstance keeps the given scope as
 * its target, constructs a new fragment and lets VehicleDetailInjector fill it from that scope.
 */
package com.ralvadex.dm.lib.dealers.search.factory;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VehicleDetailFactory implements Factory<VehicleDetailFragment> {
	private MemberInjector<VehicleDetailFragment> membersInjector = new VehicleDetailInjector();

	@Override
	public VehicleDetailFragment createInstance(Scope container) {
		container = getTargetScope(container);

		VehicleDetailFragment instance = new VehicleDetailFragment();
		membersInjector.inject(instance, container);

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

	@Override
	public Scope getTargetScope(Scope container) {
		return container;
	}
}
