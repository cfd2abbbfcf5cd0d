package com.ralvadex.dm.lib.features.shop.ui.filter;

import com.ralvadex.dm.lib.shop.factory.UsedStockFilterStorage;

import n.a;

public final class FooterFilterProvider implements a<UsedCarsFilterProvider> {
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
  public UsedCarsFilterProvider b(n.f_2 container) {
    // Type lookups resolve against whatever d returns, which here is the container passed in; each
    // call builds a new UsedCarsFilterProvider.
    container = d(container);
    final UsedStockFilterStorage filterStorage = container.a(com.ralvadex.dm.lib.shop.factory.UsedStockFilterStorage.class);
    return new UsedCarsFilterProvider(filterStorage);
  }
}
