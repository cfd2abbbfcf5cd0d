/*
 * Builds ServiceDetailFragment instances for Toothpick. Each createInstance call makes a new
 * fragment and has ServiceDetailInjector fill its dependencies from the given scope, which
 * getTargetScope returns unchanged. Both annotation flags report that the class has no scope or
 * singleton annotation.
 */
package com.ralvadex.dm.lib.service.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceDetailFactory implements Factory<ServiceDetailFragment> {
	private MemberInjector<ServiceDetailFragment> injector = new ServiceDetailInjector();

	@Override
	public ServiceDetailFragment createInstance(Scope container) {
		container = getTargetScope(container);

		ServiceDetailFragment instance = new ServiceDetailFragment();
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
