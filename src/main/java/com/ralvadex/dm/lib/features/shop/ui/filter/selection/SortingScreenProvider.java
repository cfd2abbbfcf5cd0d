package com.ralvadex.dm.lib.features.shop.ui.filter.selection;

import n.a;
import n.e_2;
import n.f_2;

public final class SortingScreenProvider implements a<SortingScreen> {
  @Override
  public boolean c() {
    return false;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

  private e_2<SortingScreen> screenInjector;

  public SortingScreenProvider() {
    screenInjector = new SortingScreenInjector();
  }

  /**
   * Builds a fresh SortingScreen per call and fills its fields through the injector before
   * returning it.
   */
  @Override
  public SortingScreen b(f_2 container) {
    container = d(container);
    final SortingScreen object = new SortingScreen();
    screenInjector.a(object, container);
    return object;
  }
}
