package com.ralvadex.dm.lib.features.requests.partsaccessories.di;

import com.ralvadex.dm.lib.core.preferences.AppPreferences;

import n.e_2;
import n.f_2;

/**
 * Sets the storage field of PartsStorageProvider from the container's AppPreferences.
 */
public final class PartsDetailInjector implements e_2<PartsStorageProvider> {

  @Override public void a(PartsStorageProvider instance, f_2 container) {
    instance.storage = container.a(AppPreferences.class);
  }
}
