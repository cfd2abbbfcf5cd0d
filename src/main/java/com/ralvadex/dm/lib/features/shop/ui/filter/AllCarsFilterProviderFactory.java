/*
 * Builds an AllCarsFilterProvider for Toothpick from the AllStockFilterStorage found in the
 * requesting scope. No scope or singleton flag is set, so each createInstance call returns a new
 * provider.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter;

import com.ralvadex.dm.lib.shop.factory.AllStockFilterStorage;

import toothpick.Factory;

public final class AllCarsFilterProviderFactory implements Factory<AllCarsFilterProvider> {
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
  public AllCarsFilterProvider createInstance(toothpick.Scope container) {
    container = getTargetScope(container);
    // The storage is resolved from the scope passed in, so its binding must exist there or in a
    // parent scope.
    final AllStockFilterStorage filterStorage = container.getInstance(com.ralvadex.dm.lib.shop.factory.AllStockFilterStorage.class);
    return new AllCarsFilterProvider(filterStorage);
  }
}
