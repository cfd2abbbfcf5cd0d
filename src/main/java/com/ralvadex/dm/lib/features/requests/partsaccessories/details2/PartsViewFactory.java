package com.ralvadex.dm.lib.features.requests.partsaccessories.details2;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds PartsDetailsView with a no-argument constructor and delegates field wiring to
 * PartsViewInjector.
 */
public final class PartsViewFactory implements a<PartsDetailsView> {

  private e_2<PartsDetailsView> injector = new PartsViewInjector();

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public PartsDetailsView b(f_2 container) {
    d(container);

    PartsDetailsView instance = new PartsDetailsView();
    injector.a(instance, container);
    return instance;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
