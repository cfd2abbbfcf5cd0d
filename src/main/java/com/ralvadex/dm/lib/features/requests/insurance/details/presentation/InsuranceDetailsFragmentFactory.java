/*
 * Creates an InsuranceDetailsFragment for Toothpick by constructing it with its no-argument
 * constructor and then passing it to InsuranceDetailsFragmentInjector, which fills its fields from
 * the scope that getTargetScope returns.
 */
package com.ralvadex.dm.lib.features.requests.insurance.details.presentation;

import toothpick.Scope;
import toothpick.Factory;
import toothpick.MemberInjector;

/** Creates an InsuranceDetailsFragment and injects its dependencies */
public final class InsuranceDetailsFragmentFactory implements Factory<InsuranceDetailsFragment> {

  private MemberInjector<InsuranceDetailsFragment> injector = new InsuranceDetailsFragmentInjector();

  @Override
  public InsuranceDetailsFragment createInstance(Scope container) {
    container = getTargetScope(container);
    InsuranceDetailsFragment block = new InsuranceDetailsFragment();
    // Injection happens after the constructor returns, so the injected fields are not yet set
    // inside the constructor.
    this.injector.inject(block, container);
    return block;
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
  public Scope getTargetScope(Scope componentCatalog) {
    return componentCatalog;
  }
}
