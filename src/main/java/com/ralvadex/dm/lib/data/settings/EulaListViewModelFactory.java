/*
 * Toothpick factory that builds a new EulaListViewModel from the activity, user session manager,
 * GDPR repository and date formatter it resolves in the given scope. getTargetScope returns the
 * scope unchanged, and both annotation checks return false, so Toothpick does not keep the
 * instance as a singleton or bind it to a particular scope.
 */
package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class EulaListViewModelFactory implements Factory<EulaListViewModel> {

  @Override
  public EulaListViewModel createInstance(Scope scope) {
    scope = this.getTargetScope(scope);
    BaseActivity activity = scope.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = scope.getInstance(UserSessionManager.class);
    GDPRRepositoryRx gdprRepository = scope.getInstance(GDPRRepositoryRx.class);
    DateTextFormatter dateTextFormatter = scope.getInstance(DateTextFormatter.class);
    return new EulaListViewModel(activity, sessionManager, gdprRepository, dateTextFormatter);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
