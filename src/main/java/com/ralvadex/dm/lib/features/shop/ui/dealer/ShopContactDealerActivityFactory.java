/*
 * Toothpick factory that makes a fresh ShopContactDealerActivity with its no-argument constructor
 * and passes it to ShopContactDealerActivityInjector before returning it; both annotation checks
 * return false.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShopContactDealerActivityFactory implements Factory<ShopContactDealerActivity> {

  private MemberInjector<ShopContactDealerActivity> injector = new ShopContactDealerActivityInjector();

  @Override public ShopContactDealerActivity createInstance(Scope scope) {
    getTargetScope(scope);
    ShopContactDealerActivity target = new ShopContactDealerActivity();
    // Injection happens on the same object that is returned, using the caller's scope.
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
