/*
 * Injects a ShopListFragment: the base fragment injector fills inherited fields, then
 * viewModelFactory receives the scope's Navigator and viewModel receives a ShopPresenter.
 */
package com.ralvadex.dm.lib.features.shop.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShopListFragmentInjector implements MemberInjector<ShopListFragment> {
  private MemberInjector baseInjector =  new BaseFragmentInjector();

  @Override
  public void inject(ShopListFragment target, Scope c) {
    baseInjector.inject(target, c);
    // The lookup types, not the field names, decide what each field receives.
    target.viewModelFactory = c.getInstance(Navigator.class);
    target.viewModel = c.getInstance(ShopPresenter.class);
  }
}
