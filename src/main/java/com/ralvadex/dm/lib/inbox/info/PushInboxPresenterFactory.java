/*
 * Toothpick factory that assembles a PushInboxPresenter from eleven collaborators resolved in the
 * scope passed in. These are the activity and the session, the inbox, news and services
 * repositories, the dealers interactor, the main screen presenter, analytics, app config, location
 * and the vehicle store. Every one must be available in that scope, because getTargetScope returns
 * it unchanged. Neither the singleton flag nor the scope flag is set, so each createInstance call
 * creates a new presenter.
 */
package com.ralvadex.dm.lib.inbox.info;

import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.melvitec.sdk.repo.news.NewsRepositoryRx;
import com.melvitec.sdk.repo.services.ServicesRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import toothpick.Factory;
import toothpick.Scope;

public final class PushInboxPresenterFactory implements Factory<PushInboxPresenter> {
  public PushInboxPresenterFactory() {
  }

  @Override
  public PushInboxPresenter createInstance(Scope c) {
    c = getTargetScope(c);
    return new PushInboxPresenter(
      c.getInstance(BaseActivity.class),
      c.getInstance(UserSessionManager.class),
      c.getInstance(InboxRepositoryRx.class),
      c.getInstance(DealersInteractor.class),
      c.getInstance(NewsRepositoryRx.class),
      c.getInstance(MainScreenPresenter.class),
      c.getInstance(Analytics.class),
      c.getInstance(AppConfig.class),
      c.getInstance(ServicesRepositoryRx.class),
      c.getInstance(LocationRepository.class),
      c.getInstance(UserVehicleStore.class)
    );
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
  public Scope getTargetScope(Scope c) {
    return c;
  }
}
