/*
 * Builds ServiceStatusFragment instances for Toothpick. Each createInstance call makes a new
 * fragment and lets ServiceStatusInjector fill it from the given scope, which getTargetScope
 * returns unchanged. Both annotation flags are false.
 */
package com.ralvadex.dm.lib.service.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceStatusFactory implements Factory<ServiceStatusFragment> {
	private MemberInjector<ServiceStatusFragment> injector = new ServiceStatusInjector();

	@Override
	public ServiceStatusFragment createInstance(Scope container) {
		container = getTargetScope(container);

		ServiceStatusFragment instance = new ServiceStatusFragment();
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
