/*
 * Builds a ComparisonRouterWizard for Toothpick by wrapping the Navigator bound in the given
 * scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison;

import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class ComparisonRouterWizardFactory implements Factory<ComparisonRouterWizard> {
  @Override
  public ComparisonRouterWizard createInstance(Scope container) {
    getTargetScope(container);
    // This uses the same Navigator binding as ShopNavigatorImplFactory and ShopPresenterFactory,
    // so all three route through one navigator when the scope binds a single instance.
    Navigator navigator = container.getInstance(Navigator.class);
    return new ComparisonRouterWizard(navigator);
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
