package com.ralvadex.dm.lib.features.repair.presenter;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

import n.a;
import n.f_2;

/**
 * Creates the storage provider from the container's preference store each time it is asked.
 */
public final class RepairPresenterFactory implements a<RepairStorageProvider> {
  public RepairPresenterFactory() {
  }

  @Override
  public RepairStorageProvider b(f_2 container) {
    this.d(container);
    PreferenceStore preferenceStore = container.a(PreferenceStore.class);
    // A new instance on every call, as no caching happens here.
    return new RepairStorageProvider(preferenceStore);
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
