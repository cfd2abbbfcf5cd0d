/*
 * Supplies FilterFragment objects to Toothpick. Each one is constructed and then passed to
 * FilterFragmentInjector against the same scope, which sets the fragment's base fields and its
 * BrandsModelsPresenter.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.options;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FilterFragmentFactory implements Factory<FilterFragment> {
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  /**
   * Built once in the constructor and reused for every fragment this factory creates.
   */
  private MemberInjector<FilterFragment> screenInjector;

  public FilterFragmentFactory() {
    screenInjector = new FilterFragmentInjector();
  }

  /**
   * Builds a fresh FilterFragment per call and fills its fields through the injector before
   * returning it.
   */
  @Override
  public FilterFragment createInstance(Scope container) {
    container = getTargetScope(container);
    final FilterFragment object = new FilterFragment();
    screenInjector.inject(object, container);
    return object;
  }
}
