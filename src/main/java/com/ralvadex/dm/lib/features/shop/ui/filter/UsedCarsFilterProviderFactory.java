/*
 * Builds a UsedCarsFilterProvider for Toothpick from the UsedStockFilterStorage found in the
 * requesting scope. No scope or singleton flag is set, so each createInstance call returns a new
 * provider.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter;

import com.ralvadex.dm.lib.shop.factory.UsedStockFilterStorage;

import toothpick.Factory;

public final class UsedCarsFilterProviderFactory implements Factory<UsedCarsFilterProvider> {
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
  public UsedCarsFilterProvider createInstance(toothpick.Scope container) {
    container = getTargetScope(container);
    // The storage is resolved from the scope passed in, so its binding must exist there or in a
    // parent scope.
    final UsedStockFilterStorage filterStorage = container.getInstance(com.ralvadex.dm.lib.shop.factory.UsedStockFilterStorage.class);
    return new UsedCarsFilterProvider(filterStorage);
  }
}
