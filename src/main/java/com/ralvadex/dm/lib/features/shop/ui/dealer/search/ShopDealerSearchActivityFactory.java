/*
 * Creates ShopDealerSearchActivity for Toothpick: a fresh object from the no-argument constructor,
 * injected by ShopDealerSearchActivityInjector from the caller's scope, then returned; both
 * annotation methods return false.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer.search;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShopDealerSearchActivityFactory implements Factory<ShopDealerSearchActivity> {

  /**
   * Shared by all calls on this factory.
   */
  private MemberInjector<ShopDealerSearchActivity> injector = new ShopDealerSearchActivityInjector();

  @Override public ShopDealerSearchActivity createInstance(Scope scope) {
    getTargetScope(scope);
    ShopDealerSearchActivity target = new ShopDealerSearchActivity();
    injector.inject(target, scope);
    return target;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
