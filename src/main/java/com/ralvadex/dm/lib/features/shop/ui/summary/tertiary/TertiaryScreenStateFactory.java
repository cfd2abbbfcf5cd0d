/*
 * Creates UsedCarsShopListFragment instances for Toothpick with the no-argument constructor and
 * passes each one to TertiaryScreenMembersInjector, which fills its fields from the same scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.summary.tertiary;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TertiaryScreenStateFactory implements Factory<UsedCarsShopListFragment> {
  private MemberInjector<UsedCarsShopListFragment> delegate = new TertiaryScreenMembersInjector();

  @Override public UsedCarsShopListFragment createInstance(Scope container) {
    getTargetScope(container);
    UsedCarsShopListFragment instance = new UsedCarsShopListFragment();
    delegate.inject(instance, container);
    return instance;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    // With false here, Toothpick keeps no single fragment in the scope, so each request gets a
    // newly built one.
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
