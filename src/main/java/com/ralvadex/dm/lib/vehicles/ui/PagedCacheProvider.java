package com.ralvadex.dm.lib.vehicles.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a new VehiclesFragment on every call and fills its fields through PagedCacheInjector.
 */
public final class PagedCacheProvider implements a<VehiclesFragment> {
  private e_2<VehiclesFragment> injector = new PagedCacheInjector();

  @Override
  public VehiclesFragment b(f_2 container) {
    d(container);
    VehiclesFragment fragment = new VehiclesFragment();
    injector.a(fragment, container);
    return fragment;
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
