/*
 * Lets Toothpick produce ComparisonFragment instances: createInstance calls the no-argument
 * constructor, then passes the fragment and scope to ComparisonFragmentInjector, which sets its
 * formatters, Gson and presenter.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This factory builds a ComparisonFragment and injects it.
 */
public final class ComparisonFragmentFactory implements Factory<ComparisonFragment> {
  /**
   * The injector is created once with the factory and reused for every fragment.
   */
  private MemberInjector<ComparisonFragment> injector =  new ComparisonFragmentInjector();

  @Override
  public ComparisonFragment createInstance(Scope container) {
    getTargetScope(container);
    ComparisonFragment instance = new ComparisonFragment();
    // Injection happens before return, so callers never see the fragment with unset dependencies.
    injector.inject(instance, container);
    return instance;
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
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
