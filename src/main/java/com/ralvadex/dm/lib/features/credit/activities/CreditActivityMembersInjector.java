/*
 * Injects a CreditActivity from a Toothpick scope: first the BaseActivity fields through
 * BaseActivityInjector, then the CreditCalculatorPresenter and CreditRouter that its onCreate
 * uses.
 */
package com.ralvadex.dm.lib.features.credit.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;
import com.ralvadex.dm.lib.w.i.screens.CreditRouter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CreditActivityMembersInjector implements MemberInjector<CreditActivity> {
  private MemberInjector parentInjector = new BaseActivityInjector();
  @Override
  public void inject(CreditActivity instance, Scope container) {
    // The parent injector runs first, so the inherited fields are filled before this class's own.
    parentInjector.inject(instance, container);
    instance.servicePresenter = container.getInstance(CreditCalculatorPresenter.class);
    instance.requestPresenter = container.getInstance(CreditRouter.class);
  }
}
