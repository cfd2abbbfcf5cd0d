package com.ralvadex.dm.lib.features.shop.cache;

import n.a;
import n.f_2;

/**
 * Creates a CachedVehiclesRepository backed by AppPreferences2 looked up from the container.
 */
public final class CacheRepositoryFactory implements a<CachedVehiclesRepository> {
  @Override
  public CachedVehiclesRepository b(f_2 container) {
    d(container);
    com.ralvadex.dm.lib.preferences.AppPreferences2 prefs = container.a(com.ralvadex.dm.lib.preferences.AppPreferences2.class);
    // A new repository is returned per call; any sharing depends on the shared preferences object.
    return new CachedVehiclesRepository(prefs);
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
