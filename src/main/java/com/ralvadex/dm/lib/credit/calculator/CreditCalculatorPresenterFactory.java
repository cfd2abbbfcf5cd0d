/*
 * Builds a CreditCalculatorPresenter for Toothpick. createInstance pulls five collaborators from
 * the scope it is given and passes them to the constructor. It then runs
 * CreditCalculatorPresenterMembersInjector, so the field dependencies are filled in before the
 * presenter is returned. The factory declares neither a scope nor a singleton annotation, and
 * createInstance builds a new presenter on every call.
 */
package com.ralvadex.dm.lib.credit.calculator;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CreditCalculatorPresenterFactory implements Factory<CreditCalculatorPresenter> {
  private MemberInjector<CreditCalculatorPresenter> injector = new CreditCalculatorPresenterMembersInjector();

  @Override
  public CreditCalculatorPresenter createInstance(Scope scope) {
    // The result is discarded; getTargetScope returns the passed scope itself, so resolution stays
    // in that scope.
    getTargetScope(scope);
    BaseActivity activity = scope.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = scope.getInstance(UserSessionManager.class);
    ServicesRequestManager requestManager = scope.getInstance(ServicesRequestManager.class);
    CatalogRepository catalogRepository = scope.getInstance(CatalogRepository.class);
    DealersInteractor dealersInteractor = scope.getInstance(DealersInteractor.class);
    CreditCalculatorPresenter presenter = new CreditCalculatorPresenter(activity, sessionManager, requestManager, catalogRepository, dealersInteractor);
    // Field injection comes after construction, so these fields are still unset while the
    // constructor runs.
    injector.inject(presenter, scope);
    return presenter;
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
