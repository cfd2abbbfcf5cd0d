package com.ralvadex.dm.lib.features.shop.ui.filter.stock;

import n.a;
import n.e_2;
import n.f_2;

public final class PickerViewProvider implements a<StockFilterFragment> {
  @Override
  public boolean c() {
    return false;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

  private e_2<StockFilterFragment> pickerInjector;

  public PickerViewProvider() {
    pickerInjector = new PickerViewInjector();
  }

  /**
   * Builds a fresh StockFilterFragment per call and fills its fields through the injector before
   * returning it.
   */
  @Override
  public StockFilterFragment b(f_2 container) {
    container = d(container);
    final StockFilterFragment object = new StockFilterFragment();
    pickerInjector.a(object, container);
    return object;
  }
}
