package com.ralvadex.dm.lib.features.history.ui.filter.period;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.history.filter2.HistoryFilterEditor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import n.a;
import n.f_2;

/**
 * Builds a HistoryFilterPresenter from seven services pulled from the container; every one must be
 * registered there.
 */
public final class HistoryFilterPresenterFactory
    implements a<HistoryFilterPresenter> {

  @Override public HistoryFilterPresenter b(f_2 container) {
    container = d(container);
    // Each lookup is done separately so the constructor receives them in its own parameter order,
    // which differs from the lookup order.
    final BaseActivity activity = container.a(BaseActivity.class);
    final UserSessionManager sessionManager = container.a(UserSessionManager.class);
    final HistoryFilterEditor editor = container.a(HistoryFilterEditor.class);
    final Navigator navigator = container.a(Navigator.class);
    final Analytics analytics = container.a(Analytics.class);
    final UserVehicleStore vehicleStore = container.a(UserVehicleStore.class);
    final DateTextFormatter dateFormatter = container.a(DateTextFormatter.class);

    return new HistoryFilterPresenter(activity, sessionManager, editor, navigator, analytics,
        vehicleStore, dateFormatter);
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
