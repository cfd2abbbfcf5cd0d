package com.ralvadex.dm.lib.features.vehicle.presentation.activity;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a VehicleEditActivity and fills its fields with VehicleEditActivityInjector, using the
 * container returned by d.
 */
public final class VehicleEditActivityFactory implements a<VehicleEditActivity> {
  private
  e_2<VehicleEditActivity> injector;

  public VehicleEditActivityFactory() {
    super();
    injector = new VehicleEditActivityInjector();
  }

  /**
   * Every call returns a new, already injected instance.
   */
  @Override
  public VehicleEditActivity b(f_2 container) {
    f_2 localContainer = d(container);
    final VehicleEditActivity instance = new VehicleEditActivity();
    injector.a(instance, localContainer);
    return instance;
  }

  /**
   * Always false, as is c.
   */
  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  /**
   * Returns the container it is given unchanged, so injection uses the caller's container.
   */
  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
