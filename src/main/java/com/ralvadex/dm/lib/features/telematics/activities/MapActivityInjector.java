/*
 * Fills MapActivity's view model field from a Toothpick scope.
 */
package com.ralvadex.dm.lib.features.telematics.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.history.detail2.VehicleLocationViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MapActivityInjector implements MemberInjector<MapActivity> {

	private BaseActivityInjector baseInjector = new BaseActivityInjector();

	@Override
	public void inject(final MapActivity instance, Scope c) {
		// Base fields are injected first, then the view model that onCreate uses throughout.
		baseInjector.inject(instance, c);
		instance.presenter = c.getInstance(VehicleLocationViewModel.class);
	}
}
