package com.ralvadex.dm.lib.service.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a VinInputFragment and fills its fields from the given container; the container is passed
 * through unchanged by d before injection.
 */
public final class VinInputFactory implements a<VinInputFragment> {
	private e_2<VinInputFragment> injector = new VinInputInjector();

	@Override
	public VinInputFragment b(f_2 container) {
		container = d(container);

		VinInputFragment instance = new VinInputFragment();
		injector.a(instance, container);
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
