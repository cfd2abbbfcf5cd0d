package com.ralvadex.dm.lib.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipPlansPresenter;

import n.e_2;
import n.f_2;

/**
 * Fills the plans presenter and currency formatter of a PlanSelectionFragment after the base
 * fragment fields.
 */
public final class PlanSelectionFragmentInjector
 implements e_2<PlanSelectionFragment> {
  private e_2 baseInjector = new BaseFragmentInjector();

  @Override public void a(PlanSelectionFragment instance, f_2 container) {
    baseInjector.a(instance, container);
    // The formatter is later handed to the pager adapter to render plan prices.
    instance.presenter = container.a(MembershipPlansPresenter.class);
    instance.formatter = container.a(CurrencyFormatter.class);
  }
}
