/*
 * Toothpick factory that creates a new CommandStorage for each request from the scope's
 * PreferenceStore and Gson; it declares no scope or singleton annotation and targets the scope it
 * receives.
 */
package com.ralvadex.dm.lib.features.rcc;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;
import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

public final class CommandStorageFactory implements Factory<CommandStorage> {
  @Override
  public CommandStorage createInstance(Scope scope) {
    getTargetScope(scope);

    final PreferenceStore store = scope.getInstance(PreferenceStore.class);
    final Gson gson = scope.getInstance(Gson.class);

    return new CommandStorage(store, gson);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
