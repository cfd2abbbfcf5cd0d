/*
 * Builds a KeyValueStoreProvider for Toothpick: createInstance resolves a PreferenceStore from the
 * scope it is given and passes it to the constructor, making a new provider on every call.
 */
package com.ralvadex.dm.lib.bindings;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionFactory implements Factory<KeyValueStoreProvider> {
  @Override
  public KeyValueStoreProvider createInstance(final Scope scope) {
    final Scope currentScope = getTargetScope(scope);
    final PreferenceStore arg0 = currentScope.getInstance(PreferenceStore.class);
    return new KeyValueStoreProvider(arg0);
  }

  /**
   * False means the type is tied to no named scope, so getTargetScope returns the caller's scope
   * unchanged.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(final Scope scope) {
    return scope;
  }
}
