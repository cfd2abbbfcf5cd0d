/*
 * Sets an InsuranceRepositoryProvider's storage field to the AppPreferences2 instance from the
 * scope, and unlike the other injectors here it has no base injector to run first.
 */
package com.ralvadex.dm.lib.features.requests.insurance.di;

import com.ralvadex.dm.lib.preferences.AppPreferences2;

import toothpick.Scope;
import toothpick.MemberInjector;

/**
 * Injects the dependencies of an InsuranceRepositoryProvider
 */

public final class InsuranceDetailsInjector implements MemberInjector<InsuranceRepositoryProvider> {
  @Override
  public void inject(InsuranceRepositoryProvider block, Scope container) {
    block.storage = container.getInstance(AppPreferences2.class);
  }
}
