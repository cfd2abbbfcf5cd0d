/*
 * Creates a ReportCategoriesViewModel from the scope's activity and session manager, which are all
 * it needs.
 */
package com.ralvadex.dm.lib.report.dealer;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ReportCategoriesViewModelFactory
    implements Factory<ReportCategoriesViewModel> {
  @Override
  public ReportCategoriesViewModel createInstance(Scope c) {
    getTargetScope(c);
    return new ReportCategoriesViewModel(
            c.getInstance(BaseActivity.class),
          c.getInstance(UserSessionManager.class));
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  /**
   * False, as is hasScopeAnnotation, so the instance is not cached as a singleton of the scope.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
