/*
 * Gives Toothpick DealersFilterFragment objects. Each is created with its no-argument constructor,
 * then DealersFilterFragmentInjector fills the base fragment fields, the value formatter and the
 * DealerFilterViewModel from the scope passed to createInstance.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.selection;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealersFilterFragmentFactory implements Factory<DealersFilterFragment> {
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
   * One injector per factory, created in the constructor and shared by all fragments it builds.
   */
  private MemberInjector<DealersFilterFragment> screenInjector;

  public DealersFilterFragmentFactory() {
    screenInjector = new DealersFilterFragmentInjector();
  }

  /**
   * Builds a fresh DealersFilterFragment per call and fills its fields through the injector before
   * returning it.
   */
  @Override
  public DealersFilterFragment createInstance(Scope container) {
    container = getTargetScope(container);
    final DealersFilterFragment object = new DealersFilterFragment();
    screenInjector.inject(object, container);
    return object;
  }
}
