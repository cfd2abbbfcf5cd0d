package com.ralvadex.dm.lib.credit.calculator;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds the CreditCalculatorPresenter with constructor dependencies, then fills field
 * dependencies through the members injector.
 */
public final class ControllerFactory implements a<CreditCalculatorPresenter> {
  private e_2<CreditCalculatorPresenter> injector = new ControllerMembersInjector();

  @Override
  public CreditCalculatorPresenter b(f_2 scope) {
    d(scope);
    BaseActivity activity = scope.a(BaseActivity.class);
    UserSessionManager sessionManager = scope.a(UserSessionManager.class);
    ServicesRequestManager requestManager = scope.a(ServicesRequestManager.class);
    CatalogRepository catalogRepository = scope.a(CatalogRepository.class);
    DealersInteractor dealersInteractor = scope.a(DealersInteractor.class);
    CreditCalculatorPresenter presenter = new CreditCalculatorPresenter(activity, sessionManager, requestManager, catalogRepository, dealersInteractor);
    // Must come after construction, because tracker, navigator and formatter are set here and not
    // by the constructor.
    injector.a(presenter, scope);
    return presenter;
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
