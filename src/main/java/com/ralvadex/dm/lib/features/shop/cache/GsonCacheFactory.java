/*
 * Builds a GsonVehicleCache for Toothpick from the Gson instance bound in the given scope.
 */
package com.ralvadex.dm.lib.features.shop.cache;

import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

public final class GsonCacheFactory implements Factory<GsonVehicleCache> {
  @Override
  public GsonVehicleCache createInstance(Scope container) {
    getTargetScope(container);
    // Gson is taken from the scope rather than created here, so the cache follows whatever Gson
    // configuration the scope binds.
    Gson gson = container.getInstance(Gson.class);
    return new GsonVehicleCache(gson);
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
