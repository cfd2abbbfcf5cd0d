package com.ralvadex.dm.lib.features.rcc;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;
import com.google.gson.Gson;

import n.a;
import n.f_2;

/**
 * Builds CommandStorage from the scope's PreferenceStore and Gson; a new instance on every call.
 */
public final class CommandStorageFactory implements a<CommandStorage> {
  @Override
  public CommandStorage b(f_2 scope) {
    // Returns the scope unchanged, so lookups run on the given scope.
    d(scope);

    final PreferenceStore store = scope.a(PreferenceStore.class);
    final Gson gson = scope.a(Gson.class);

    return new CommandStorage(store, gson);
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
  public f_2 d(f_2 scope) {
    return scope;
  }
}
