package com.ralvadex.dm.lib.features.telematics.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a HistoryCardActivity and fills its fields from the container; d returns the container
 * as it is.
 */
public final class HistoryCardActivityFactory implements a<HistoryCardActivity> {

	private e_2<HistoryCardActivity> injector = new HistoryCardActivityInjector();

	@Override
	public HistoryCardActivity b(f_2 container) {
		// d is still called, so overriding it would change the container that gets injected.
		container = d(container);
		final HistoryCardActivity instance = new HistoryCardActivity();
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
