package com.ralvadex.dm.lib.features.shop.ui.comparison;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a VehicleComparisonActivity and runs its injector before returning it.
 */
public final class VehicleComparisonActivityFactory implements a<VehicleComparisonActivity> {
  private e_2<VehicleComparisonActivity> injector =  new VehicleComparisonActivityInjector();

  @Override
  public VehicleComparisonActivity b(f_2 container) {
    d(container);
    VehicleComparisonActivity instance = new VehicleComparisonActivity();
    // Fields are filled here so the activity is complete when returned.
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
