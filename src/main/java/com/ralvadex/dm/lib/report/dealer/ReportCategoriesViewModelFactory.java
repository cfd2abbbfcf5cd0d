package com.ralvadex.dm.lib.report.dealer;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Resolves the activity and session manager, in constructor order, to build the categories view
 * model.
 */
public final class ReportCategoriesViewModelFactory
    implements a<ReportCategoriesViewModel> {
  @Override
  public ReportCategoriesViewModel b(f_2 c) {
    d(c);
    return new ReportCategoriesViewModel(
            c.a(BaseActivity.class),
          c.a(UserSessionManager.class));
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }
}
