/*
 * Sets a PartsStorageProvider's storage field to the AppPreferences instance bound in the given
 * scope and touches no other field.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.di;

import com.ralvadex.dm.lib.preferences.AppPreferences;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PartsStorageProviderInjector implements MemberInjector<PartsStorageProvider> {

  @Override public void inject(PartsStorageProvider instance, Scope container) {
    instance.storage = container.getInstance(AppPreferences.class);
  }
}
