package com.ralvadex.dm.lib.features.shop.ui;

import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Despite the name, returns a ShopNavigatorImpl wrapping the container's Navigator.
 */
public final class ShopStateFactory implements a<ShopNavigatorImpl> {
  @Override
  public ShopNavigatorImpl b(f_2 container) {
    d(container);
    Navigator navigator = container.a(Navigator.class);
    // A new ShopNavigatorImpl is built per call around the looked-up Navigator.
    return new ShopNavigatorImpl(navigator);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
