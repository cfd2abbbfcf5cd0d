package com.ralvadex.dm.lib.credit.calculator;

import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.presenters.BaseRequestPresenterMembersInjector;

import n.e_2;
import n.f_2;

/**
 * Sets injected fields on CreditCalculatorPresenter after construction.
 */
public final class ControllerMembersInjector implements e_2<CreditCalculatorPresenter> {
  private e_2 delegate = new BaseRequestPresenterMembersInjector();

  @Override
  public void a(CreditCalculatorPresenter instance, f_2 container) {
    // The base injector runs first for inherited fields, then this class sets its own.
    delegate.a(instance, container);
    instance.tracker = container.a(Analytics.class);
    instance.navigator = container.a(Navigator.class);
    instance.formatter = container.a(CurrencyFormatter.class);
  }
}
