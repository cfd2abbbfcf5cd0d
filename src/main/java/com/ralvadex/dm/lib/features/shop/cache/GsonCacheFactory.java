package com.ralvadex.dm.lib.features.shop.cache;

import com.google.gson.Gson;

import n.a;
import n.f_2;

/**
 * Wraps the container's Gson in a new GsonVehicleCache on every call.
 */
public final class GsonCacheFactory implements a<GsonVehicleCache> {
  @Override
  public GsonVehicleCache b(f_2 container) {
    d(container);
    // The Gson instance comes from the container, so serialization settings are whatever it was
    // configured with.
    Gson gson = container.a(Gson.class);
    return new GsonVehicleCache(gson);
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
