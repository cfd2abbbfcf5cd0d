package com.ralvadex.dm.lib.features.telematics.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a MapActivity and runs its injector before returning it; d passes the container through
 * unchanged.
 */
public final class MapActivityFactory implements a<MapActivity> {

	private e_2<MapActivity> injector = new MapActivityInjector();

	@Override
	public MapActivity b(f_2 container) {
		container = d(container);
		final MapActivity instance = new MapActivity();
		injector.a(instance, container);
		return instance;
	}

	@Override
	public boolean a() {
		// Both flags are always false.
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
