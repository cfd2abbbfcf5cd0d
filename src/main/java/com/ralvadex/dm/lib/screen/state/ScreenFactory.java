package com.ralvadex.dm.lib.screen.state;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a VehicleListFragment and fills its fields through ScreenMembersInjector against the
 * given container.
 */
public final class ScreenFactory implements a<VehicleListFragment> {

  private e_2<VehicleListFragment> injector = new ScreenMembersInjector();

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public VehicleListFragment b(f_2 container) {
    container = d(container);
    // The fragment is created here, so base fields must be set by the injector before it is
    // returned.
    VehicleListFragment instance = new VehicleListFragment();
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
