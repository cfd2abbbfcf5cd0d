/*
 * Builds a VehicleSelectPresenter from five instances resolved in the given scope. The presenter
 * receives everything through its constructor, so no members injector runs. The
 * CreditCalculatorPresenter is resolved from the same scope, so the vehicle picker drives
 * whichever calculator presenter that scope supplies. No scope or singleton annotation is
 * declared.
 */
package com.ralvadex.dm.lib.credit.calculator;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class PresenterFactory implements Factory<VehicleSelectPresenter> {
  @Override
  public VehicleSelectPresenter createInstance(Scope scope) {
    getTargetScope(scope);
    BaseActivity activity = scope.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = scope.getInstance(UserSessionManager.class);
    // This presenter becomes the picker's controller: the list, the subtitle, the selection and
    // the close action all go to it.
    CreditCalculatorPresenter controller = scope.getInstance(CreditCalculatorPresenter.class);
    CurrencyFormatter currencyFormatter = scope.getInstance(CurrencyFormatter.class);
    Analytics analytics = scope.getInstance(Analytics.class);
    return new VehicleSelectPresenter(activity, sessionManager, controller, currencyFormatter, analytics);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
