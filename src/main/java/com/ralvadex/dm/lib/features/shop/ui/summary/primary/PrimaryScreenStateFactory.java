/*
 * Creates AllCarsShopListFragment instances for Toothpick by calling the no-argument constructor
 * and handing each new object to PrimaryScreenMembersInjector, which fills its fields from the
 * same scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.summary.primary;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PrimaryScreenStateFactory implements Factory<AllCarsShopListFragment> {
  private MemberInjector<AllCarsShopListFragment> delegate = new PrimaryScreenMembersInjector();

  @Override public AllCarsShopListFragment createInstance(Scope container) {
    getTargetScope(container);
    AllCarsShopListFragment instance = new AllCarsShopListFragment();
    delegate.inject(instance, container);
    return instance;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    // With false here, Toothpick keeps no single copy of this fragment in the scope, so each
    // request yields a new one.
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
