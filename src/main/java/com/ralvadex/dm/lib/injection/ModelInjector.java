/*
 * Sets AppModule.StorageFactoryProvider.preferenceStore to the PreferenceStore bound in the given
 * scope, using the unnamed binding.
 */
package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;
public final class ModelInjector implements toothpick.MemberInjector<com.ralvadex.dm.lib.injection.AppModule.StorageFactoryProvider> {
  @Override
  public void inject(com.ralvadex.dm.lib.injection.AppModule.StorageFactoryProvider object, toothpick.Scope container) {
    object.preferenceStore = container.getInstance(com.ralvadex.dm.lib.storage.kv.PreferenceStore.class);
  }
}
