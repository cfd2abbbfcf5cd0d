package com.ralvadex.dm.lib.features.shop.ui.detail;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.preferences.UnitsConverter;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Fills CarDetailFragment: base fragment fields first, then formatters, converter and the details
 * presenter.
 */
public final class DetailsPresenterInjector implements e_2<CarDetailFragment> {

  private e_2 delegate = new BaseFragmentInjector();

  @Override
  public void a(CarDetailFragment target, f_2 container) {
    // Base fields come first, so the assignments below override any the delegate set.
    delegate.a(target, container);
    target.priceFormatter = container.a(CurrencyFormatter.class);
    target.valuesFormatter = container.a(ValueFormatter.class);
    // The viewModel field takes the ShopDetailsPresenter bound in the scope.
    target.viewModel = container.a(ShopDetailsPresenter.class);
    target.valuesConverter = container.a(UnitsConverter.class);
    target.dateFormatter = container.a(DateTextFormatter.class);
  }
}
