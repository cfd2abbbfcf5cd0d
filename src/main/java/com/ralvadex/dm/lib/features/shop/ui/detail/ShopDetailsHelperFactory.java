package com.ralvadex.dm.lib.features.shop.ui.detail;

import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Builds ShopDetailsWizardImpl around the scope's Navigator; a new one each call.
 */
public final class ShopDetailsHelperFactory implements a<ShopDetailsWizardImpl> {

  @Override public ShopDetailsWizardImpl b(f_2 scope) {
    d(scope);
    Navigator navigator = scope.a(Navigator.class);
    return new ShopDetailsWizardImpl(navigator);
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
