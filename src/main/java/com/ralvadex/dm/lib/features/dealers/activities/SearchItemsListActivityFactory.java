package com.ralvadex.dm.lib.features.dealers.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a SearchItemsListActivity and fills its fields through SearchItemsListActivityInjector;
 * every call returns a new instance.
 */
public final class SearchItemsListActivityFactory implements a<SearchItemsListActivity> {
  @Override
  public SearchItemsListActivity b(f_2 container) {
    // d returns its argument unchanged here, so the same container reaches the injector.
    container = d(container);
    SearchItemsListActivity instance = new SearchItemsListActivity();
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

  private e_2<SearchItemsListActivity> injector = new SearchItemsListActivityInjector();
}
