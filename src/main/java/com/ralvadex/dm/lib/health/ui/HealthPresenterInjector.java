/*
 * Sets HealthPresenter's package-visible reportController field to the VehicleHealthManager from
 * the given Toothpick scope.
 */
package com.ralvadex.dm.lib.health.ui;

import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HealthPresenterInjector implements MemberInjector<HealthPresenter> {
	@Override
	public void inject(HealthPresenter present, Scope container) {
		present.reportController = container.getInstance(VehicleHealthManager.class);
	}
}
