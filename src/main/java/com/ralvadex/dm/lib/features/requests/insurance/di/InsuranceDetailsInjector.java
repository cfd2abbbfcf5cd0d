package com.ralvadex.dm.lib.features.requests.insurance.di;

import com.ralvadex.dm.lib.preferences.AppPreferences2;

import injection.Container;
import injection.MembersInjector;

/**
 * Injects the dependencies of an InsuranceRepositoryProvider
 */

public final class InsuranceDetailsInjector implements MembersInjector<InsuranceRepositoryProvider> {
  @Override
  public void injectMembers(InsuranceRepositoryProvider block, Container container) {
    // Only the storage field is injected; there is no base injector to run first.
    block.storage = container.get(AppPreferences2.class);
  }
}
