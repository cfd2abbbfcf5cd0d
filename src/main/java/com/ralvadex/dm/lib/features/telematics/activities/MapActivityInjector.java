package com.ralvadex.dm.lib.features.telematics.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.history.detail2.VehicleLocationViewModel;

import n.e_2;
import n.f_2;

/**
 * Sets the base fields and then the presenter that onCreate observes.
 */
public final class MapActivityInjector implements e_2<MapActivity> {

	private BaseActivityInjector baseInjector = new BaseActivityInjector();

	@Override
	public void a(final MapActivity instance, f_2 c) {
		baseInjector.a(instance, c);
		// The presenter must be set before onCreate runs, because onCreate calls observe on it and
		// subscribes to its streams.
		instance.presenter = c.a(VehicleLocationViewModel.class);
	}
}
