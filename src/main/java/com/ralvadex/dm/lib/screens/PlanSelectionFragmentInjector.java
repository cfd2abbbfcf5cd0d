/*
 * Fills PlanSelectionFragment from a Toothpick scope: the base fragment injector runs first, then
 * the plans presenter and the currency formatter are set. The formatter must be set before a plan
 * list reaches setupPager, which passes it to the pager adapter.
 */
package com.ralvadex.dm.lib.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipPlansPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PlanSelectionFragmentInjector
 implements MemberInjector<PlanSelectionFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override public void inject(PlanSelectionFragment instance, Scope container) {
    baseInjector.inject(instance, container);
    instance.presenter = container.getInstance(MembershipPlansPresenter.class);
    instance.formatter = container.getInstance(CurrencyFormatter.class);
  }
}
