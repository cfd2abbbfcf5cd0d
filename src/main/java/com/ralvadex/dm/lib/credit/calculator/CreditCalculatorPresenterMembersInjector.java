/*
 * Fills the field dependencies of a CreditCalculatorPresenter that has already been constructed.
 * The base presenter's injector runs first, then this injector sets the three fields of this class
 * from the same scope.
 */
package com.ralvadex.dm.lib.credit.calculator;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.presenters.BaseRequestPresenterMembersInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CreditCalculatorPresenterMembersInjector implements MemberInjector<CreditCalculatorPresenter> {
  private MemberInjector delegate = new BaseRequestPresenterMembersInjector();

  @Override
  public void inject(CreditCalculatorPresenter instance, Scope container) {
    // The delegate runs first, so the inherited fields are set before the subclass's own.
    delegate.inject(instance, container);
    instance.tracker = container.getInstance(Analytics.class);
    instance.navigator = container.getInstance(Navigator.class);
    instance.formatter = container.getInstance(CurrencyFormatter.class);
  }
}
