/*
 * Creates NewCarsShopListFragment instances for Toothpick by calling the no-argument constructor
 * and passing each new object to SecondaryScreenMembersInjector, which fills its fields from the
 * same scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.summary.secondary;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SecondaryScreenStateFactory implements Factory<NewCarsShopListFragment> {
  private MemberInjector<NewCarsShopListFragment> delegate = new SecondaryScreenMembersInjector();

  @Override public NewCarsShopListFragment createInstance(Scope container) {
    getTargetScope(container);
    NewCarsShopListFragment instance = new NewCarsShopListFragment();
    delegate.inject(instance, container);
    return instance;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    // With false here, no single fragment is kept in the scope, so each request constructs and
    // injects a new one.
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
