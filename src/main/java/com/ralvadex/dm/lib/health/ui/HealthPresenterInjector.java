package com.ralvadex.dm.lib.health.ui;

import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import n.e_2;
import n.f_2;

public final class HealthPresenterInjector implements e_2<HealthPresenter> {
	@Override
	public void a(HealthPresenter present, f_2 container) {
		// Field injection; the field is package-private so this class can set it.
		present.reportController = container.a(VehicleHealthManager.class);
	}
}
