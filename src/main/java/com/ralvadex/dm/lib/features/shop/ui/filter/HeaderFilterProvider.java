package com.ralvadex.dm.lib.features.shop.ui.filter;

import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;

public final class HeaderFilterProvider implements a<ShopFilterWizardImpl> {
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

  /**
   * Creates a new ShopFilterWizardImpl backed by the Navigator resolved from the given container.
   */
  @Override
  public ShopFilterWizardImpl b(n.f_2 container) {
    container = d(container);
    final Navigator navigator = container.a(com.ralvadex.dm.lib.navigation.Navigator.class);
    return new ShopFilterWizardImpl(navigator);
  }
}
