/*
 * Creates a new HistoryFilterPresenter on each call. It takes each of the seven constructor
 * dependencies from the Toothpick scope and passes them in the order the constructor declares.
 * Both annotation checks return false, so the presenter is neither a singleton nor scope-bound.
 * Each injection therefore gets a fresh presenter that sets up its own subscription to the filter
 * editor.
 */
package com.ralvadex.dm.lib.features.history.ui.filter.period;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.history.filter2.HistoryFilterEditor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryFilterPresenterFactory
    implements Factory<HistoryFilterPresenter> {

  @Override public HistoryFilterPresenter createInstance(Scope container) {
    // getTargetScope returns the scope unchanged, so all seven lookups below resolve in the scope
    // the caller passed in.
    container = getTargetScope(container);
    final BaseActivity activity = container.getInstance(BaseActivity.class);
    final UserSessionManager sessionManager = container.getInstance(UserSessionManager.class);
    final HistoryFilterEditor editor = container.getInstance(HistoryFilterEditor.class);
    final Navigator navigator = container.getInstance(Navigator.class);
    final Analytics analytics = container.getInstance(Analytics.class);
    final UserVehicleStore vehicleStore = container.getInstance(UserVehicleStore.class);
    final DateTextFormatter dateFormatter = container.getInstance(DateTextFormatter.class);

    // The presenter uses the navigator twice: it forwards it to its base class and also keeps it
    // for confirmRange.
    return new HistoryFilterPresenter(activity, sessionManager, editor, navigator, analytics,
        vehicleStore, dateFormatter);
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
