/*
 * Injects a NewCarsShopListFragment from a Toothpick scope. BaseFragmentInjector fills the
 * inherited fields first, then the fragment's view model and its price and value formatters are
 * resolved from the same scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.summary.secondary;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SecondaryScreenMembersInjector
    implements MemberInjector<NewCarsShopListFragment> {
  private MemberInjector delegate = new BaseFragmentInjector();

  @Override public void inject(NewCarsShopListFragment instance, Scope container) {
    delegate.inject(instance, container);
    instance.newCarsShopViewModel = container.getInstance(NewCarsShopListViewModel.class);
    instance.priceFormatter = container.getInstance(CurrencyFormatter.class);
    instance.valuesFormatter = container.getInstance(ValueFormatter.class);
  }
}
