package com.ralvadex.dm.lib.features.shop.ui.filter.options;

import n.a;
import n.e_2;
import n.f_2;

public final class OptionsScreenProvider implements a<OptionsScreen> {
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

  private e_2<OptionsScreen> screenInjector;

  public OptionsScreenProvider() {
    screenInjector = new OptionsScreenInjector();
  }

  /**
   * Builds a fresh OptionsScreen per call and fills its fields through the injector before
   * returning it.
   */
  @Override
  public OptionsScreen b(f_2 container) {
    container = d(container);
    final OptionsScreen object = new OptionsScreen();
    screenInjector.a(object, container);
    return object;
  }
}
