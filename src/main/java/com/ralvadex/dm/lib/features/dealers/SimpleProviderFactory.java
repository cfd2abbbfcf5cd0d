package com.ralvadex.dm.lib.features.dealers;

import n.a;
import n.f_2;

/**
 * Returns a new ShopStatisticsHolder on every call with no dependencies taken from the container.
 */
public final class SimpleProviderFactory implements a<ShopStatisticsHolder> {

	@Override
	public boolean a() {
		return false;
	}

	@Override
	public f_2 d(f_2 scopeContainer) {
		return scopeContainer;
	}

	@Override
	public boolean c() {
		return false;
	}

	@Override
	public ShopStatisticsHolder b(f_2 __scopeContainer) {
		return new ShopStatisticsHolder();
	}
}
