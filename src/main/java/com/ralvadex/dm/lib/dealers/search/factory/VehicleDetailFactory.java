package com.ralvadex.dm.lib.dealers.search.factory;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a VehicleDetailFragment and fills its injected fields from the given container before
 * returning it.
 */
public final class VehicleDetailFactory implements a<VehicleDetailFragment> {
	private e_2<VehicleDetailFragment> membersInjector = new VehicleDetailInjector();

	@Override
	public VehicleDetailFragment b(f_2 container) {
		// d returns the container unchanged, so the same container is passed to the injector.
		container = d(container);

		VehicleDetailFragment instance = new VehicleDetailFragment();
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
