package com.ralvadex.dm.lib.features.shop.ui.filter.stock;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.preferences.UnitsConverter;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;

import n.e_2;
import n.f_2;

public final class PickerViewInjector implements e_2<StockFilterFragment> {
  private e_2 baseInjector;

  public PickerViewInjector() {
    baseInjector = new BaseFragmentInjector();
  }

  @Override
  public void a(StockFilterFragment object, f_2 container) {
    // Base fragment fields are injected first, then the view model, the price and value formatters
    // and the units converter.
    baseInjector.a(object, container);
    final StockFilterPresenter viewModel = container.a(com.ralvadex.dm.lib.features.shop.ui.filter.stock.StockFilterPresenter.class);
    object.viewModel = viewModel;
    final CurrencyFormatter formatter = container.a(com.ralvadex.dm.lib.storage.injection.CurrencyFormatter.class);
    object.priceFormatter = formatter;
    final ValueFormatter formatter2 = container.a(com.ralvadex.dm.lib.commons.ui.ValueFormatter.class);
    object.valuesFormatter = formatter2;
    final UnitsConverter converter = container.a(com.ralvadex.dm.lib.preferences.UnitsConverter.class);
    object.valuesConverter = converter;
  }
}
