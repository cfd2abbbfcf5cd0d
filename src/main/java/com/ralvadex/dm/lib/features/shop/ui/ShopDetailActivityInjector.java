package com.ralvadex.dm.lib.features.shop.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.e_2;
import n.f_2;

/**
 * Base fragment fields are injected first, then the shop fields.
 */
public final class ShopDetailActivityInjector implements e_2<ShopListFragment> {
  private e_2 baseInjector =  new BaseFragmentInjector();

  @Override
  public void a(ShopListFragment target, f_2 c) {
    baseInjector.a(target, c);
    // viewModelFactory receives a Navigator and viewModel receives a ShopPresenter.
    target.viewModelFactory = c.a(Navigator.class);
    target.viewModel = c.a(ShopPresenter.class);
  }
}
