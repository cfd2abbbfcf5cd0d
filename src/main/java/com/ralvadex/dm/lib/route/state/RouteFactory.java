package com.ralvadex.dm.lib.route.state;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a VehicleManageFragment and fills its fields through RouteMembersInjector against the
 * given container.
 */
public final class RouteFactory implements a<VehicleManageFragment> {

  private e_2<VehicleManageFragment> injector = new RouteMembersInjector();

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public VehicleManageFragment b(f_2 container) {
    container = d(container);
    // The fragment is created here, so base fields must be set by the injector before it is
    // returned.
    VehicleManageFragment instance = new VehicleManageFragment();
    injector.a(instance, container);
    return instance;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

  @Override
  public boolean a() {
    return false;
  }
}
