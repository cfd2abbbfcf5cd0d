package com.ralvadex.dm.lib.features.credit.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;
import com.ralvadex.dm.lib.w.i.screens.CreditRouter;

import n.e_2;
import n.f_2;

/**
 * Fills the base activity fields first, then both presenters, before onCreate uses them.
 */
public final class CreditActivityMembersInjector implements e_2<CreditActivity> {
  private e_2 parentInjector = new BaseActivityInjector();
  @Override
  public void a(CreditActivity instance, f_2 container) {
    parentInjector.a(instance, container);
    instance.servicePresenter = container.a(CreditCalculatorPresenter.class);
    instance.requestPresenter = container.a(CreditRouter.class);
  }
}
