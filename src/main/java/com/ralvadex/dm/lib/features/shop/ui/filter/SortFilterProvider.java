package com.ralvadex.dm.lib.features.shop.ui.filter;

import com.ralvadex.dm.lib.shop.factory.NewStockFilterStorage;

import n.a;

public final class SortFilterProvider implements a<NewCarsFilterProvider> {
  @Override
  public boolean c() {
    return false;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public n.f_2 d(n.f_2 container) {
    return container;
  }

  @Override
  public NewCarsFilterProvider b(n.f_2 container) {
    // Type lookups resolve against whatever d returns, which here is the container passed in; each
    // call builds a new NewCarsFilterProvider.
    container = d(container);
    final NewStockFilterStorage filterStorage = container.a(com.ralvadex.dm.lib.shop.factory.NewStockFilterStorage.class);
    return new NewCarsFilterProvider(filterStorage);
  }
}
