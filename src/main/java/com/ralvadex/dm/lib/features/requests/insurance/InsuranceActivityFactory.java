/*
 * Creates an InsuranceActivity through Toothpick by constructing it directly and then letting
 * InsuranceActivityInjector fill its fields in the scope that getTargetScope returns.
 */
package com.ralvadex.dm.lib.features.requests.insurance;

import toothpick.Scope;
import toothpick.Factory;
import toothpick.MemberInjector;

/**
 * Creates an InsuranceActivity and injects its dependencies
 */

public final class InsuranceActivityFactory implements Factory<InsuranceActivity> {

  private MemberInjector<InsuranceActivity> injector = new InsuranceActivityInjector();

  @Override
  public InsuranceActivity createInstance(Scope container) {
    container = getTargetScope(container);
    InsuranceActivity block = new InsuranceActivity();
    injector.inject(block, container);
    return block;
  }

  /**
   * Both annotation checks return false, so Toothpick treats the type as unscoped and keeps no
   * singleton of it.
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
