/*
 * Fills CarDetailFragment: BaseFragmentInjector's fields first, then five fields from the scope,
 * namely currency, value and date formatters, a UnitsConverter and a ShopDetailsPresenter as the
 * view model.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.preferences.UnitsConverter;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CarDetailFragmentInjector implements MemberInjector<CarDetailFragment> {

  private MemberInjector delegate = new BaseFragmentInjector();

  @Override
  public void inject(CarDetailFragment target, Scope container) {
    // Base-fragment fields are injected before the fragment's own, keeping the same order as the
    // other injectors here.
    delegate.inject(target, container);
    target.priceFormatter = container.getInstance(CurrencyFormatter.class);
    target.valuesFormatter = container.getInstance(ValueFormatter.class);
    target.viewModel = container.getInstance(ShopDetailsPresenter.class);
    target.valuesConverter = container.getInstance(UnitsConverter.class);
    target.dateFormatter = container.getInstance(DateTextFormatter.class);
  }
}
