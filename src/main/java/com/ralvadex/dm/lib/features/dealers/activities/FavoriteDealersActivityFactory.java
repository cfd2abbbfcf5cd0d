package com.ralvadex.dm.lib.features.dealers.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a FavoriteDealersActivity and fills its fields through FavoriteDealersActivityInjector;
 * every call returns a new instance.
 */
public final class FavoriteDealersActivityFactory implements a<FavoriteDealersActivity> {
  @Override
  public FavoriteDealersActivity b(f_2 container) {
    // d returns its argument unchanged here, so the same container reaches the injector.
    container = d(container);
    FavoriteDealersActivity instance = new FavoriteDealersActivity();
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

  private e_2<FavoriteDealersActivity> injector = new FavoriteDealersActivityInjector();
}
