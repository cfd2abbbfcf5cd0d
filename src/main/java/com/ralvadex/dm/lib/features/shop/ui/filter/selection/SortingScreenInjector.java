package com.ralvadex.dm.lib.features.shop.ui.filter.selection;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class SortingScreenInjector implements e_2<SortingScreen> {
  private e_2 baseInjector;

  public SortingScreenInjector() {
    baseInjector = new BaseFragmentInjector();
  }

  @Override
  public void a(SortingScreen object, f_2 container) {
    // Base fragment fields are injected before the value formatter and the dealer filter view
    // model.
    baseInjector.a(object, container);
    final ValueFormatter formatter = container.a(com.ralvadex.dm.lib.commons.ui.ValueFormatter.class);
    object.valueFormatter = formatter;
    final DealerFilterViewModel dealerFilterViewModel = container.a(com.ralvadex.dm.lib.features.shop.ui.filter.selection.DealerFilterViewModel.class);
    object.dealerFilterViewModel = dealerFilterViewModel;
  }
}
