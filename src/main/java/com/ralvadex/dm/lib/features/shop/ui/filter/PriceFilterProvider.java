package com.ralvadex.dm.lib.features.shop.ui.filter;

import com.ralvadex.dm.lib.shop.factory.AllStockFilterStorage;

import n.a;

public final class PriceFilterProvider implements a<AllCarsFilterProvider> {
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
  public AllCarsFilterProvider b(n.f_2 container) {
    // Type lookups resolve against whatever d returns, which here is the container passed in; each
    // call builds a new AllCarsFilterProvider.
    container = d(container);
    final AllStockFilterStorage filterStorage = container.a(com.ralvadex.dm.lib.shop.factory.AllStockFilterStorage.class);
    return new AllCarsFilterProvider(filterStorage);
  }
}
