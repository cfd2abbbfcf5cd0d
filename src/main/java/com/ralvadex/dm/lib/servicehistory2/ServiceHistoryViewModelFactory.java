package com.ralvadex.dm.lib.servicehistory2;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.AppInfoInteractor;
import com.ralvadex.dm.lib.modules.servicehistory.ServiceHistoryRepository;
import com.ralvadex.dm.lib.servicehistory3.ServiceHistoryPresenter;

import n.a;
import n.f_2;

/**
 * Builds the view model by pulling each constructor dependency from the scope returned by d; the
 * lookup order has no effect, but each type must be registered in that scope.
 */
public final class ServiceHistoryViewModelFactory implements a<ServiceHistoryViewModel> {
  @Override
  public ServiceHistoryViewModel b(f_2 scope) {
    f_2 param = d(scope);
    BaseActivity _activity = param.a(BaseActivity.class);
    UserSessionManager _sessionState = param.a(UserSessionManager.class);
    ApplicationRepositoryRx _applicationRepository = param.a(ApplicationRepositoryRx.class);
    ServiceHistoryRepository _historyRepository = param.a(ServiceHistoryRepository.class);
    TokenProvider _appIdProvider = param.a(TokenProvider.class);
    ServiceHistoryPresenter _router = param.a(ServiceHistoryPresenter.class);
    AppInfoInteractor _emailSender = param.a(AppInfoInteractor.class);
    return new ServiceHistoryViewModel(_activity, _sessionState, _applicationRepository, _historyRepository, _appIdProvider, _router, _emailSender);
  }

  @Override
  public boolean a() {
    // Fixed to false here; the factory adds no behaviour for this flag.
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    // Returns the given scope unchanged, so dependencies come straight from the caller's scope.
    return container;
  }
}
