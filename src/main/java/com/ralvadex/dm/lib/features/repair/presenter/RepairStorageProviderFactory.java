/*
 * Builds a RepairStorageProvider around the PreferenceStore that the requesting Toothpick scope
 * supplies.
 */
package com.ralvadex.dm.lib.features.repair.presenter;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

import toothpick.Factory;
import toothpick.Scope;

public final class RepairStorageProviderFactory implements Factory<RepairStorageProvider> {
  public RepairStorageProviderFactory() {
  }

  @Override
  public RepairStorageProvider createInstance(Scope container) {
    this.getTargetScope(container);
    // If the scope cannot provide a PreferenceStore, the exception from getInstance propagates and
    // no provider is built.
    PreferenceStore preferenceStore = container.getInstance(PreferenceStore.class);
    return new RepairStorageProvider(preferenceStore);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false, so each request creates a new provider.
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
