/*
 * Builds a DetailPresenter from seven dependencies looked up in the given Toothpick scope: the
 * vehicle and membership-date stores, analytics, a string provider, the main screen presenter, the
 * activity and the user session manager.
 */
package com.ralvadex.dm.lib.w.x.detail;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import toothpick.Factory;
import toothpick.Scope;

public final class DetailPresenterFactory implements Factory<DetailPresenter> {

  @Override
  public DetailPresenter createInstance(Scope container) {
    getTargetScope(container);

    return new DetailPresenter(
        container.getInstance(UserVehicleStore.class),
        container.getInstance(MembershipDateStore.class),
        container.getInstance(Analytics.class),
        container.getInstance(StringProvider.class),
        container.getInstance(MainScreenPresenter.class),
        container.getInstance(BaseActivity.class),
        container.getInstance(UserSessionManager.class));
  }

  /**
   * False here means no scope holds on to the presenter, so each lookup builds a new one with
   * freshly resolved arguments.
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
