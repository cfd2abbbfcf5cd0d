package com.ralvadex.dm.lib.features.shop.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Despite its name, this factory builds a ShopListFragment and injects it.
 */
public final class ShopDetailActivityFactory implements Factory<ShopListFragment> {
  private MemberInjector<ShopListFragment> injector =  new ShopDetailActivityInjector();

  @Override
  public ShopListFragment createInstance(Scope container) {
    getTargetScope(container);
    ShopListFragment instance = new ShopListFragment();
    // Injection happens before return so the fragment arrives with all fields set.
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
