/*
 * Injects a UsedCarsShopListFragment from a Toothpick scope. BaseFragmentInjector runs first for
 * the inherited fields, then the fragment's view model and its price and value formatters are
 * taken from the same scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.summary.tertiary;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TertiaryScreenMembersInjector
    implements MemberInjector<UsedCarsShopListFragment> {
  private MemberInjector delegate = new BaseFragmentInjector();

  @Override public void inject(UsedCarsShopListFragment instance, Scope container) {
    delegate.inject(instance, container);
    instance.usedCarsShopViewModel = container.getInstance(UsedCarsShopListViewModel.class);
    instance.priceFormatter = container.getInstance(CurrencyFormatter.class);
    instance.valuesFormatter = container.getInstance(ValueFormatter.class);
  }
}
