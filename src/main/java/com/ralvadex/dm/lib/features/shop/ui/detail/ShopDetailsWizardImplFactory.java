/*
 * Supplies ShopDetailsWizardImpl to Toothpick by wrapping the scope's Navigator in a new wizard on
 * every createInstance call; the target scope is the one passed in and both annotation checks
 * return false.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail;

import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class ShopDetailsWizardImplFactory implements Factory<ShopDetailsWizardImpl> {

  @Override public ShopDetailsWizardImpl createInstance(Scope scope) {
    getTargetScope(scope);
    Navigator navigator = scope.getInstance(Navigator.class);
    return new ShopDetailsWizardImpl(navigator);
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
