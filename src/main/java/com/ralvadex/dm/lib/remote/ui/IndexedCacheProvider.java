package com.ralvadex.dm.lib.remote.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a new RemoteVehiclesFragment on every call and fills its fields through
 * IndexedCacheInjector.
 */
public final class IndexedCacheProvider implements a<RemoteVehiclesFragment> {
  private e_2<RemoteVehiclesFragment> injector = new IndexedCacheInjector();

  @Override
  public RemoteVehiclesFragment b(f_2 container) {
    d(container);
    RemoteVehiclesFragment fragment = new RemoteVehiclesFragment();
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
