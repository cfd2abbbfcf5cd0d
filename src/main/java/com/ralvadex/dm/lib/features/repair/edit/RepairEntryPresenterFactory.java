/*
 * Resolves the activity, user session manager, repair router and analytics from the requesting
 * Toothpick scope and builds a RepairEntryPresenter from them, in that order.
 */
package com.ralvadex.dm.lib.features.repair.edit;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class RepairEntryPresenterFactory implements Factory<RepairEntryPresenter> {
  public RepairEntryPresenterFactory() {
  }

  @Override
  public RepairEntryPresenter createInstance(Scope container) {
    // getTargetScope returns the container unchanged, so the lookups below use the caller's scope
    // directly.
    this.getTargetScope(container);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    RepairRouter repairRouter = container.getInstance(RepairRouter.class);
    Analytics analytics = container.getInstance(Analytics.class);
    // If any lookup above threw, control never reaches this point, so no partly built presenter
    // exists.
    return new RepairEntryPresenter(activity, userSessionManager, repairRouter, analytics);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false, so each request gets a new presenter.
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
