package com.ralvadex.dm.lib.features.requests.partsaccessories.di;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a PartsStorageProvider with the no-argument constructor and lets PartsDetailInjector set
 * its fields.
 */
public final class PartsDetailActivityFactory implements a<PartsStorageProvider> {

  private e_2<PartsStorageProvider> injector = new PartsDetailInjector();

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public PartsStorageProvider b(f_2 container) {
    d(container);

    PartsStorageProvider instance = new PartsStorageProvider();
    injector.a(instance, container);
    return instance;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
