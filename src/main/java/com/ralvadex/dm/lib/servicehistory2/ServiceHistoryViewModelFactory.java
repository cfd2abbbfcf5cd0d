/*
 * Toothpick factory that builds a new service history screen view model on each call. It looks up
 * seven dependencies in the given scope: activity, session manager, application repository,
 * history repository, token provider, presenter and email interactor. Both annotation checks
 * return false, so no instance is cached and lookups use the passed scope as is.
 */
package com.ralvadex.dm.lib.servicehistory2;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.AppInfoInteractor;
import com.ralvadex.dm.lib.servicehistory3.ServiceHistoryPresenter;

import toothpick.Factory;
import toothpick.Scope;

public final class ServiceHistoryViewModelFactory implements Factory<ServiceHistoryViewModel> {
  @Override
  public ServiceHistoryViewModel createInstance(Scope scope) {
    Scope param = getTargetScope(scope);
    BaseActivity _activity = param.getInstance(BaseActivity.class);
    UserSessionManager _sessionState = param.getInstance(UserSessionManager.class);
    ApplicationRepositoryRx _applicationRepository = param.getInstance(ApplicationRepositoryRx.class);
    // Fully qualified because this package declares a different class named
    // ServiceHistoryViewModel, the one this factory builds.
    com.ralvadex.dm.lib.servicehistory.ServiceHistoryViewModel _historyRepository = param.getInstance(com.ralvadex.dm.lib.servicehistory.ServiceHistoryViewModel.class);
    TokenProvider _appIdProvider = param.getInstance(TokenProvider.class);
    ServiceHistoryPresenter _router = param.getInstance(ServiceHistoryPresenter.class);
    AppInfoInteractor _emailSender = param.getInstance(AppInfoInteractor.class);
    // Arguments must follow the constructor's parameter order, with the application repository
    // before the history repository.
    return new ServiceHistoryViewModel(_activity, _sessionState, _applicationRepository, _historyRepository, _appIdProvider, _router, _emailSender);
  }

  /**
   * Together with hasScopeAnnotation returning false, this makes every injection build a new view
   * model.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
