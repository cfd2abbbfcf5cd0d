/*
 * Builds a CachedVehiclesRepository for Toothpick by reading AppPreferences2 from the given scope
 * and passing it to the constructor, with the type reported as unscoped and unannotated.
 */
package com.ralvadex.dm.lib.features.shop.cache;

import toothpick.Factory;
import toothpick.Scope;

public final class CacheRepositoryFactory implements Factory<CachedVehiclesRepository> {
  @Override
  public CachedVehiclesRepository createInstance(Scope container) {
    // getTargetScope returns the scope unchanged, so the lookup below uses the caller's scope.
    getTargetScope(container);
    com.ralvadex.dm.lib.preferences.AppPreferences2 prefs = container.getInstance(com.ralvadex.dm.lib.preferences.AppPreferences2.class);
    return new CachedVehiclesRepository(prefs);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
