package com.ralvadex.dm.lib.features.requests.partsaccessories;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds PartsActivity instances for the container, constructing a bare activity and then handing
 * it to the injector for field wiring.
 */
public final class PartsActivityFactory implements a<PartsActivity> {

  private e_2<PartsActivity> injector = new PartsActivityInjector();

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  /**
   * Every call returns a new instance; both flag methods above report false for this factory.
   */
  @Override public PartsActivity b(f_2 container) {
    d(container);

    PartsActivity instance = new PartsActivity();
    injector.a(instance, container);
    return instance;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
