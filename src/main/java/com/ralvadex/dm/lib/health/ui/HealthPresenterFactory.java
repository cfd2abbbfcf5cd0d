package com.ralvadex.dm.lib.health.ui;

import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates the presenter with the container's Navigator, then has the injector fill its fields.
 */
public final class HealthPresenterFactory implements a<HealthPresenter> {
	private e_2<HealthPresenter> injector
			= new HealthPresenterInjector();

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

	@Override
	public HealthPresenter b(f_2 container) {
		container = d(container);

		final Navigator navigator = container.a(Navigator.class);

		final HealthPresenter instance = new HealthPresenter(navigator);

		// Injection runs after construction, so the constructor must not use reportController.
		injector.a(instance, container);

		return instance;
	}
}
