package com.ralvadex.dm.lib.injection;

/**
 * Needs a PreferenceStore binding; it is the only dependency set on the object.
 */
public final class ModelInjector implements n.e_2<com.ralvadex.dm.lib.injection.AppModule.StorageFactoryProvider> {
  @Override
  public void a(com.ralvadex.dm.lib.injection.AppModule.StorageFactoryProvider object, n.f_2 container) {
    object.storage = container.a(com.ralvadex.dm.lib.storage.kv.PreferenceStore.class);
  }
}
