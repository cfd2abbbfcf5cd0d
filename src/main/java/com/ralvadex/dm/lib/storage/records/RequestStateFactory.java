package com.ralvadex.dm.lib.storage.records;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

import n.f_2;

/**
 * Builds a record store from the container's PreferenceStore and Class bindings; a new instance on
 * every call, nothing cached.
 */
public final class RequestStateFactory implements n.a<TypedRecordStore> {
  @Override public TypedRecordStore b(f_2 container) {
    d(container);
    PreferenceStore store = container.a(PreferenceStore.class);
    Class type = container.a(Class.class);
    return new TypedRecordStore(store, type);
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
