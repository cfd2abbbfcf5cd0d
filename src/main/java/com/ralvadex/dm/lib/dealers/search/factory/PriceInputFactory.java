package com.ralvadex.dm.lib.dealers.search.factory;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a PriceInputFragment and fills its injected fields from the given container before
 * returning it.
 */
public final class PriceInputFactory implements a<PriceInputFragment> {
	private e_2<PriceInputFragment> membersInjector = new PriceInputInjector();

	@Override
	public PriceInputFragment b(f_2 container) {
		// d returns the container unchanged, so the same container is passed to the injector.
		container = d(container);

		PriceInputFragment instance = new PriceInputFragment();
		membersInjector.a(instance, container);

		return instance;
	}

	@Override
	public boolean a() {
		return false;
	}

	@Override
	public boolean c() {
		return false;
	}

	@Override
	public f_2 d(f_2 container) {
		return container;
	}
}
