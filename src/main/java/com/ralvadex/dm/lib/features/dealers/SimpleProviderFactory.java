/*
 * Toothpick factory that makes a fresh ShopStatisticsHolder on every request, with no
 * dependencies. Neither annotation flag is set, so nothing is cached, and the target scope is the
 * container given.
 */
package com.ralvadex.dm.lib.features.dealers;

import toothpick.Factory;
import toothpick.Scope;

public final class SimpleProviderFactory implements Factory<ShopStatisticsHolder> {

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	@Override
	public Scope getTargetScope(Scope scopeContainer) {
		return scopeContainer;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public ShopStatisticsHolder createInstance(Scope __scopeContainer) {
		return new ShopStatisticsHolder();
	}
}
