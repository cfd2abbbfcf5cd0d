/*
 * Creates StockFilterFragment objects for Toothpick. Each call constructs a new fragment and
 * passes it to StockFilterFragmentInjector, which sets its presenter, formatters and units
 * converter from the given scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.stock;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class StockFilterFragmentFactory implements Factory<StockFilterFragment> {
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  /**
   * One shared injector, created with the factory and reused on every createInstance call.
   */
  private MemberInjector<StockFilterFragment> pickerInjector;

  public StockFilterFragmentFactory() {
    pickerInjector = new StockFilterFragmentInjector();
  }

  @Override
  public StockFilterFragment createInstance(Scope container) {
    container = getTargetScope(container);
    final StockFilterFragment object = new StockFilterFragment();
    pickerInjector.inject(object, container);
    return object;
  }
}
