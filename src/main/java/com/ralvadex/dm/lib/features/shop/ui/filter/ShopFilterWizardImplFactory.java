/*
 * Builds a ShopFilterWizardImpl around a Navigator taken from the requesting Toothpick scope, and
 * returns a new wizard on every createInstance call.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter;

import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;

public final class ShopFilterWizardImplFactory implements Factory<ShopFilterWizardImpl> {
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

  @Override
  public ShopFilterWizardImpl createInstance(toothpick.Scope container) {
    container = getTargetScope(container);
    // This Navigator is the type from the shared navigation package, not ShopFilterNavigator.
    final Navigator navigator = container.getInstance(com.ralvadex.dm.lib.navigation.Navigator.class);
    return new ShopFilterWizardImpl(navigator);
  }
}
