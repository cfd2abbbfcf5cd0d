package com.ralvadex.dm.lib.credit.calculator;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a VehicleSelectPresenter, taking the shared CreditCalculatorPresenter from the scope so
 * selections reach the same controller.
 */
public final class PresenterFactory implements a<VehicleSelectPresenter> {
  @Override
  public VehicleSelectPresenter b(f_2 scope) {
    // d returns the scope unchanged, so lookups use the given scope.
    d(scope);
    BaseActivity activity = scope.a(BaseActivity.class);
    UserSessionManager sessionManager = scope.a(UserSessionManager.class);
    CreditCalculatorPresenter controller = scope.a(CreditCalculatorPresenter.class);
    CurrencyFormatter currencyFormatter = scope.a(CurrencyFormatter.class);
    Analytics analytics = scope.a(Analytics.class);
    return new VehicleSelectPresenter(activity, sessionManager, controller, currencyFormatter, analytics);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 scope) {
    return scope;
  }
}
