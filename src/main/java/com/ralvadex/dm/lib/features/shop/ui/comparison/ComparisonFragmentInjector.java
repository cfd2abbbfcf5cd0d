/*
 * Sets a ComparisonFragment's dependencies from a scope. After the base fragment injector handles
 * inherited fields, it resolves Gson, a ValueFormatter, a CurrencyFormatter, a
 * ComparisonCellFormatter and a VehicleComparisonPresenter, in that order.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.google.gson.Gson;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ComparisonFragmentInjector implements MemberInjector<ComparisonFragment> {
  private MemberInjector baseInjector =  new BaseFragmentInjector();

  @Override
  public void inject(ComparisonFragment target, Scope c) {
    baseInjector.inject(target, c);
    target.gson = c.getInstance(Gson.class);
    target.valuesFormatter = c.getInstance(ValueFormatter.class);
    target.priceFormatter = c.getInstance(CurrencyFormatter.class);
    // Unless the scope binds them, ComparisonCellFormatter and VehicleComparisonPresenter come
    // from their own factories, so resolving them here also resolves their constructor
    // dependencies, such as the Context and the cache classes.
    target.vehiclePropertyFormatter = c.getInstance(ComparisonCellFormatter.class);
    target.viewModel = c.getInstance(VehicleComparisonPresenter.class);
  }
}
