package com.ralvadex.dm.lib.features.vehicle.presentation.activity;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.vehicle.select.SelectFlow;
import com.ralvadex.dm.lib.vehicle.select.SelectPresenter;

import n.e_2;
import n.f_2;

/**
 * Fills VehicleEditActivity's component and presenter fields from the container.
 */
public final class VehicleEditActivityInjector implements e_2<VehicleEditActivity> {
  private
  e_2
      baseInjector;

  public VehicleEditActivityInjector() {
    super();
    baseInjector = new BaseActivityInjector();
  }

  @Override
  public void a(VehicleEditActivity instance, f_2 container) {
    // The base activity fields are injected before this class's own, so base setup runs first.
    baseInjector.a(instance, container);
    instance.component = container.a(SelectFlow.class);
    instance.presenter = container.a(SelectPresenter.class);
  }
}
