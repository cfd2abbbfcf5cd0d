package com.ralvadex.dm.lib.features.shop.ui.comparison;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.google.gson.Gson;

import n.e_2;
import n.f_2;

/**
 * Base fragment fields first, then Gson, the three formatters and the view model.
 */
public final class ComparisonDetailActivityInjector implements e_2<ComparisonFragment> {
  private e_2 baseInjector =  new BaseFragmentInjector();

  @Override
  public void a(ComparisonFragment target, f_2 c) {
    baseInjector.a(target, c);
    target.gson = c.a(Gson.class);
    target.valuesFormatter = c.a(ValueFormatter.class);
    target.priceFormatter = c.a(CurrencyFormatter.class);
    // vehiclePropertyFormatter takes a ComparisonCellFormatter; priceFormatter takes a
    // CurrencyFormatter.
    target.vehiclePropertyFormatter = c.a(ComparisonCellFormatter.class);
    // viewModel is filled from VehicleComparisonPresenter, resolved last.
    target.viewModel = c.a(VehicleComparisonPresenter.class);
  }
}
