/*
 * Builds VinInputFragment instances for Toothpick. Each createInstance call makes a new fragment
 * and lets VinInputInjector fill it from the given scope, which getTargetScope returns unchanged.
 * Neither annotation flag is set.
 */
package com.ralvadex.dm.lib.service.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VinInputFactory implements Factory<VinInputFragment> {
	private MemberInjector<VinInputFragment> injector = new VinInputInjector();

	@Override
	public VinInputFragment createInstance(Scope container) {
		container = getTargetScope(container);

		VinInputFragment instance = new VinInputFragment();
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

	@Override
	public Scope getTargetScope(Scope container) {
		return container;
	}
}
