/*
 * Makes a new ShopDetailsActivity for Toothpick with its no-argument constructor and has
 * ShopDetailsActivityInjector set its fields from the caller's scope; neither annotation method
 * returns true.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShopDetailsActivityFactory implements Factory<ShopDetailsActivity> {

  /**
   * Reused for every activity this factory creates.
   */
  private MemberInjector<ShopDetailsActivity> injector = new ShopDetailsActivityInjector();

  @Override public ShopDetailsActivity createInstance(Scope scope) {
    getTargetScope(scope);
    ShopDetailsActivity target = new ShopDetailsActivity();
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
