/*
 * Gives Toothpick a way to produce ShopListFragment instances: createInstance constructs the
 * fragment directly and hands it, with the scope, to a ShopListFragmentInjector that sets its
 * dependencies from that scope.
 */
package com.ralvadex.dm.lib.features.shop.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This factory builds a ShopListFragment and injects it.
 */
public final class ShopListFragmentFactory implements Factory<ShopListFragment> {
  /**
   * A single injector is created with the factory and reused for every fragment it builds.
   */
  private MemberInjector<ShopListFragment> injector =  new ShopListFragmentInjector();

  @Override
  public ShopListFragment createInstance(Scope container) {
    getTargetScope(container);
    ShopListFragment instance = new ShopListFragment();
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
