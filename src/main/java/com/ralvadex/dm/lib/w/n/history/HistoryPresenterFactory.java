package com.ralvadex.dm.lib.w.n.history;

import com.ralvadex.dm.lib.base.analytics.Analytics;
import com.ralvadex.dm.lib.base.settings.AppSettings;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.history.filter2.HistoryFilterStorage;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import n.a;
import n.f_2;

/**
 * Factory class for HistoryPresenter.
 */
public final class HistoryPresenterFactory implements a<HistoryPresenter> {
  /**
   * Resolves ten dependencies in constructor order and passes them in the same order. The
   * constructor is positional, so both lists must be changed together.
   */
  @Override public HistoryPresenter b(f_2 container) {
    d(container);
    UserVehicleStore p0 = container.a(UserVehicleStore.class);
    VehicleInteractor p1 = container.a(VehicleInteractor.class);
    HistoryFilterStorage p2 = container.a(HistoryFilterStorage.class);
    Analytics p3 = container.a(Analytics.class);
    MainScreenPresenter p4 = container.a(MainScreenPresenter.class);
    // The container must be able to supply the current BaseActivity; the presenter passes it to
    // its base class.
    BaseActivity p5 = container.a(BaseActivity.class);
    UserSessionManager p6 = container.a(UserSessionManager.class);
    AppSettings p7 = container.a(AppSettings.class);
    ValueFormatter p8 = container.a(ValueFormatter.class);
    DateTextFormatter p9 = container.a(DateTextFormatter.class);
    return new HistoryPresenter(
        p0,
        p1,
        p2,
        p3,
        p4,
        p5,
        p6,
        p7,
        p8,
        p9
    );

  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
