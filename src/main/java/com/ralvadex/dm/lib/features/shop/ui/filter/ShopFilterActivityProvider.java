/*
 * Creates ShopFilterActivity objects for Toothpick. It calls the no-argument constructor, then
 * hands the new object to ShopFilterActivityInjector, which sets its fields from the same scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter;

import toothpick.Factory;

public final class ShopFilterActivityProvider implements Factory<ShopFilterActivity> {
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope container) {
    return container;
  }

  /**
   * Created once in the constructor and reused for every createInstance call.
   */
  private toothpick.MemberInjector<ShopFilterActivity> activityInjector;

  public ShopFilterActivityProvider() {
    activityInjector = new ShopFilterActivityInjector();
  }

  @Override
  public ShopFilterActivity createInstance(toothpick.Scope container) {
    container = getTargetScope(container);
    final ShopFilterActivity object = new ShopFilterActivity();
    activityInjector.inject(object, container);
    return object;
  }
}
