package com.ralvadex.dm.lib.services.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a new ServicesFragment on every call and fills its fields through StackedCacheInjector.
 */
public final class StackedCacheProvider implements a<ServicesFragment> {
  private e_2<ServicesFragment> injector = new StackedCacheInjector();

  @Override
  public ServicesFragment b(f_2 container) {
    d(container);
    ServicesFragment fragment = new ServicesFragment();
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
