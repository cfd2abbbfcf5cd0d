package com.ralvadex.dm.lib.features.rcc.ui.control;

import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.rcc.RccService;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds an RccPresenter from the container's bindings, then fills its injected members.
 */
public final class RccPresenterFactory implements a<RccPresenter> {

  private e_2<RccPresenter> membersInjector;

  public RccPresenterFactory() {
    this.membersInjector = new RccPresenterMembersInjector();
  }

  @Override
  public RccPresenter b(f_2 container) {
    d(container);
    RccPresenter instance = new RccPresenter(
        container.a(BaseActivity.class),
        container.a(UserSessionManager.class),
        container.a(RccService.class),
        container.a(MainScreenPresenter.class),
        container.a(RefreshSignal.class),
        container.a(VehicleUpdateSource.class));
    // Field injection runs after construction, so the constructor must not use analytics.
    membersInjector.a(instance, container);
    return instance;
  }

  @Override
  public boolean a() {
    // Both flags always return false; callers get no special scoping from this factory.
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 _container) {
    return _container;
  }
}
