package com.ralvadex.dm.lib.features.shop.ui.dealer;

import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Wraps the scope's Navigator in a new ShopContactDealerNavigator on each call.
 */
public final class DealerRelayFactory implements a<ShopContactDealerNavigator> {

  @Override public ShopContactDealerNavigator b(f_2 scope) {
    d(scope);
    Navigator navigator = scope.a(Navigator.class);
    return new ShopContactDealerNavigator(navigator);
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 scope) {
    return scope;
  }
}
