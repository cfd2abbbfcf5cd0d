/*
 * Builds a NewCarsFilterProvider for Toothpick from the NewStockFilterStorage found in the
 * requesting scope. No scope or singleton flag is set, so each createInstance call returns a new
 * provider.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter;

import com.ralvadex.dm.lib.shop.factory.NewStockFilterStorage;

import toothpick.Factory;

public final class NewCarsFilterProviderFactory implements Factory<NewCarsFilterProvider> {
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
  public NewCarsFilterProvider createInstance(toothpick.Scope container) {
    container = getTargetScope(container);
    // The storage is resolved from the scope passed in, so its binding must exist there or in a
    // parent scope.
    final NewStockFilterStorage filterStorage = container.getInstance(com.ralvadex.dm.lib.shop.factory.NewStockFilterStorage.class);
    return new NewCarsFilterProvider(filterStorage);
  }
}
