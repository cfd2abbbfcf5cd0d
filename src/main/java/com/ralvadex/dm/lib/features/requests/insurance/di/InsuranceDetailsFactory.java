/*
 * Creates an InsuranceRepositoryProvider for Toothpick: it is constructed directly, then
 * InsuranceDetailsInjector sets its storage field from the scope, so the provider is ready only
 * after createInstance returns.
 */
package com.ralvadex.dm.lib.features.requests.insurance.di;

import toothpick.Scope;
import toothpick.Factory;
import toothpick.MemberInjector;

/**
 * Gets a InsuranceRepositoryProvider ready to use so Dependency Container can inject fields
 */

public final class InsuranceDetailsFactory implements Factory<InsuranceRepositoryProvider> {

  private MemberInjector<InsuranceRepositoryProvider> injector = new InsuranceDetailsInjector();

  @Override
  public InsuranceRepositoryProvider createInstance(Scope container) {
    container = getTargetScope(container);
    InsuranceRepositoryProvider block = new InsuranceRepositoryProvider();
    injector.inject(block, container);
    return block;
  }

  /**
   * Both checks return false, so Toothpick sees no scope annotation and no singleton marker for
   * this class.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope componentCatalog) {
    return componentCatalog;
  }
}
