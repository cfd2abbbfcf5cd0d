/*
 * Builds ShopContactDealerNavigator for Toothpick by wrapping the Navigator found in the given
 * scope; a new navigator object comes out of every createInstance call, and neither annotation
 * check returns true.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer;

import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class ShopContactDealerNavigatorFactory implements Factory<ShopContactDealerNavigator> {

  @Override public ShopContactDealerNavigator createInstance(Scope scope) {
    getTargetScope(scope);
    Navigator navigator = scope.getInstance(Navigator.class);
    return new ShopContactDealerNavigator(navigator);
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
