/*
 * Builds a ShopNavigatorImpl for Toothpick by wrapping the Navigator bound in the given scope.
 */
package com.ralvadex.dm.lib.features.shop.ui;

import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class ShopNavigatorImplFactory implements Factory<ShopNavigatorImpl> {
  @Override
  public ShopNavigatorImpl createInstance(Scope container) {
    getTargetScope(container);
    // The Navigator is looked up in the scope passed in, so the implementation delegates to
    // whichever navigator that scope or its parents provide.
    Navigator navigator = container.getInstance(Navigator.class);
    return new ShopNavigatorImpl(navigator);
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
