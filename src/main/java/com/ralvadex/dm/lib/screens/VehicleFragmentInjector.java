/*
 * Fills a VehicleFragment's injected fields from a Toothpick scope: BaseFragmentInjector first
 * fills the inherited fields, then this injector sets the two formatters and the presenter that
 * onViewCreated needs.
 */
package com.ralvadex.dm.lib.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VehicleFragmentInjector implements MemberInjector<VehicleFragment> {
  private MemberInjector injector = new BaseFragmentInjector();

  @Override public void inject(VehicleFragment instance, Scope container) {
    (this.injector).inject(instance, container);
    // navigationKey receives the CurrencyFormatter; together with injectable it reaches
    // MembershipStatusAdapter.
    instance.navigationKey = container.getInstance(CurrencyFormatter.class);
    instance.injectable = container.getInstance(DateTextFormatter.class);
    instance.viewModel = (MembershipPresenter) container.getInstance(MembershipPresenter.class);
  }
}
