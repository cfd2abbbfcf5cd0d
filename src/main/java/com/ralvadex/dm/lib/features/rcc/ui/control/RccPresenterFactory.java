/*
 * Toothpick factory that builds RccPresenter from the given scope. The six constructor
 * dependencies are looked up there, and then the member injector fills the analytics field, so the
 * returned instance is complete only after both steps.
 */
package com.ralvadex.dm.lib.features.rcc.ui.control;

import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.rcc.RccService;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RccPresenterFactory implements Factory<RccPresenter> {

  private MemberInjector<RccPresenter> membersInjector;

  public RccPresenterFactory() {
    this.membersInjector = new RccPresenterMembersInjector();
  }

  @Override
  public RccPresenter createInstance(Scope container) {
    // The result is unused; the container itself serves as the target scope.
    getTargetScope(container);
    RccPresenter instance = new RccPresenter(
        container.getInstance(BaseActivity.class),
        container.getInstance(UserSessionManager.class),
        container.getInstance(RccService.class),
        container.getInstance(MainScreenPresenter.class),
        container.getInstance(RefreshSignal.class),
        container.getInstance(VehicleUpdateSource.class));
    membersInjector.inject(instance, container);
    return instance;
  }

  /**
   * Both flags are false, declaring that RccPresenter carries neither a scope nor a singleton
   * annotation.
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
  public Scope getTargetScope(Scope _container) {
    return _container;
  }
}
