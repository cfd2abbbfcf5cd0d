package com.ralvadex.dm.lib.service.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a ServiceDetailFragment and fills its fields from the given container; the container is
 * passed through unchanged by d before injection.
 */
public final class ServiceDetailFactory implements a<ServiceDetailFragment> {
	private e_2<ServiceDetailFragment> injector = new ServiceDetailInjector();

	@Override
	public ServiceDetailFragment b(f_2 container) {
		container = d(container);

		ServiceDetailFragment instance = new ServiceDetailFragment();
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
