/*
 * Resolves nine dependencies from the given scope in constructor order, including
 * UserSessionManager, which the members injector resolves again for the field. Both annotation
 * flags are false and getTargetScope returns its input, so creation works on the scope passed in.
 */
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

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds a DealersHomePresenter by constructor injection, then sets its router and sessionManager
 * fields through DealersHomePresenterMembersInjector.
 */
public final class DealersHomePresenterFactory implements Factory<DealersHomePresenter> {

  /**
   * One injector instance per factory, reused for every presenter it builds.
   */
  private MemberInjector<DealersHomePresenter> memberInjector = new DealersHomePresenterMembersInjector();
  
  @Override
  public DealersHomePresenter createInstance(Scope c) {
    // The result is ignored; getTargetScope returns c unchanged.
    getTargetScope(c);
    BaseActivity activity = c.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = c.getInstance(UserSessionManager.class);
    OfferPresenter offerPresenter = c.getInstance(OfferPresenter.class);
    NewsRepositoryState newsState = c.getInstance(NewsRepositoryState.class);
    DealersInteractor interactor = c.getInstance(DealersInteractor.class);
    AppConfig config = c.getInstance(AppConfig.class);
    ApplicationRepositoryRx appRepository = c.getInstance(ApplicationRepositoryRx.class);
    UserVehicleStore vehicleStore = c.getInstance(UserVehicleStore.class);
    ServicesRequestManager requestManager = c.getInstance(ServicesRequestManager.class);
    // Each argument is one of the dependencies resolved just above, passed in the same order.
    DealersHomePresenter component = new DealersHomePresenter(activity, sessionManager, offerPresenter, newsState,
        interactor, config, appRepository, vehicleStore, requestManager);
    // Field injection runs after construction, so the constructor cannot use router or sessionManager.
    memberInjector.inject(component, c);
    // Returned only after both fields are set, so callers never receive a presenter without router
    // or sessionManager.
    return component;
  }

  /**
   * False for both flags: the factory declares no singleton or scope binding.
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
  public Scope getTargetScope(Scope c) {
    return c;
  }

}
