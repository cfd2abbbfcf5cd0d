/*
 * Toothpick factory that builds a new TypedRecordStore on every call from the scope's
 * PreferenceStore and from a Class binding, both of which the container must provide.
 */
package com.ralvadex.dm.lib.storage.records;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

import toothpick.Scope;

public final class RequestStateFactory implements toothpick.Factory<TypedRecordStore> {
  @Override public TypedRecordStore createInstance(Scope container) {
    getTargetScope(container);
    PreferenceStore store = container.getInstance(PreferenceStore.class);
    // The record type is resolved by the raw Class key, so the store's type is whatever the scope
    // binds to Class.
    Class type = container.getInstance(Class.class);
    return new TypedRecordStore(store, type);
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
