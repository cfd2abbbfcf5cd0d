/*
 * Creates a ShopActivity with its no-argument constructor, then fills its injected fields through
 * ShopActivityInjector, so the activity is ready only after both steps.
 */
package com.ralvadex.dm.lib.features.shop.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShopActivityFactory implements Factory<ShopActivity> {
  /**
   * One injector is created with the factory and reused for each activity it builds.
   */
  private MemberInjector<ShopActivity> injector =  new ShopActivityInjector();

  @Override
  public ShopActivity createInstance(Scope container) {
    getTargetScope(container);
    ShopActivity instance = new ShopActivity();
    // Injection runs before the instance is returned, so callers never receive an activity whose
    // injected fields are still null.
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
