package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds an EulaListViewModel from the activity, session, GDPR repository and date formatter found
 * in the scope.
 */
public final class EulaListViewModelFactory implements a<EulaListViewModel> {

  @Override
  public EulaListViewModel b(f_2 scope) {
    // d returns the scope as given, so every lookup uses the caller's scope.
    scope = this.d(scope);
    BaseActivity activity = scope.a(BaseActivity.class);
    UserSessionManager sessionManager = scope.a(UserSessionManager.class);
    GDPRRepositoryRx gdprRepository = scope.a(GDPRRepositoryRx.class);
    DateTextFormatter dateTextFormatter = scope.a(DateTextFormatter.class);
    return new EulaListViewModel(activity, sessionManager, gdprRepository, dateTextFormatter);
  }

  @Override
  public f_2 d(f_2 scope) {
    return scope;
  }

  /**
   * Both flags return false, so this factory asks for no special handling such as single
   * instances.
   */
  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }
}
