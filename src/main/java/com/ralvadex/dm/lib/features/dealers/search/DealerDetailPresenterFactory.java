package com.ralvadex.dm.lib.features.dealers.search;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.modules.news.OfferPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a DealersHomePresenter by constructor injection, then sets its router and viewState2
 * fields through DealerDetailMembersInjector.
 */
public final class DealerDetailPresenterFactory implements a<DealersHomePresenter> {

  private e_2<DealersHomePresenter> memberInjector = new DealerDetailMembersInjector();
  
  @Override
  public DealersHomePresenter b(f_2 c) {
    d(c);
    BaseActivity activity = c.a(BaseActivity.class);
    UserSessionManager sessionManager = c.a(UserSessionManager.class);
    OfferPresenter offerPresenter = c.a(OfferPresenter.class);
    NewsRepositoryState newsState = c.a(NewsRepositoryState.class);
    DealersInteractor interactor = c.a(DealersInteractor.class);
    AppConfig config = c.a(AppConfig.class);
    ApplicationRepositoryRx appRepository = c.a(ApplicationRepositoryRx.class);
    UserVehicleStore vehicleStore = c.a(UserVehicleStore.class);
    ServicesRequestManager requestManager = c.a(ServicesRequestManager.class);
    DealersHomePresenter component = new DealersHomePresenter(activity, sessionManager, offerPresenter, newsState,
        interactor, config, appRepository, vehicleStore, requestManager);
    // Field injection runs after construction, so the constructor cannot use router or viewState2.
    memberInjector.a(component, c);
    return component;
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
  public f_2 d(f_2 c) {
    return c;
  }

}
