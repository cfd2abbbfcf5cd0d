/*
 * Builds PriceInputFragment instances for Toothpick: createInstance keeps the given scope as its
 * target, constructs a new fragment and has PriceInputInjector fill its fields from that scope.
 */
package com.ralvadex.dm.lib.dealers.search.factory;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PriceInputFactory implements Factory<PriceInputFragment> {
	private MemberInjector<PriceInputFragment> membersInjector = new PriceInputInjector();

	@Override
	public PriceInputFragment createInstance(Scope container) {
		container = getTargetScope(container);

		PriceInputFragment instance = new PriceInputFragment();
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
