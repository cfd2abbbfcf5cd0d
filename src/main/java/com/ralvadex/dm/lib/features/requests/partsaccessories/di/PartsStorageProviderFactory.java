/*
 * Supplies PartsStorageProvider objects to Toothpick for whatever scope requests them, creating a
 * new one on each call.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.di;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds a PartsStorageProvider with the no-argument constructor and lets PartsStorageProviderInjector set
 * its fields.
 */
public final class PartsStorageProviderFactory implements Factory<PartsStorageProvider> {

  /**
   * This single injector is shared by all instances the factory creates.
   */
  private MemberInjector<PartsStorageProvider> injector = new PartsStorageProviderInjector();

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public PartsStorageProvider createInstance(Scope container) {
    getTargetScope(container);

    PartsStorageProvider instance = new PartsStorageProvider();
    // After this call the storage field holds the scope's AppPreferences binding, set by
    // PartsStorageProviderInjector.
    injector.inject(instance, container);
    return instance;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
