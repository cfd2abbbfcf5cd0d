package com.ralvadex.dm.lib.features.lifestyle.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a LifestyleServiceActivity and injects its fields from the given container.
 */
public final class LifestyleServiceActivityFactory
    implements a<LifestyleServiceActivity> {

  private e_2<LifestyleServiceActivity> injector =
      new LifestyleServiceActivityInjector();

  @Override public LifestyleServiceActivity b(f_2 container) {
    // d returns its argument, so the container is used unchanged.
    container = d(container);
    LifestyleServiceActivity instance = new LifestyleServiceActivity();
    injector.a(instance, container);
    return instance;
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
