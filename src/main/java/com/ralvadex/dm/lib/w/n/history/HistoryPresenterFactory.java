/*
 * Resolves the ten constructor dependencies of HistoryPresenter from the given scope and passes
 * them in constructor order, with BaseActivity and UserSessionManager going on to the base view
 * model. The factory declares no scope or singleton, so sharing one presenter per scope comes from
 * the singletonInScope binding in HistoryFragment's createScope.
 */
package com.ralvadex.dm.lib.w.n.history;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.history.filter2.HistoryFilterStorage;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for HistoryPresenter.
 */
public final class HistoryPresenterFactory implements Factory<HistoryPresenter> {
  @Override public HistoryPresenter createInstance(Scope container) {
    getTargetScope(container);
    UserVehicleStore p0 = container.getInstance(UserVehicleStore.class);
    VehicleInteractor p1 = container.getInstance(VehicleInteractor.class);
    HistoryFilterStorage p2 = container.getInstance(HistoryFilterStorage.class);
    Analytics p3 = container.getInstance(Analytics.class);
    MainScreenPresenter p4 = container.getInstance(MainScreenPresenter.class);
    BaseActivity p5 = container.getInstance(BaseActivity.class);
    UserSessionManager p6 = container.getInstance(UserSessionManager.class);
    AddressProvider p7 = container.getInstance(AddressProvider.class);
    ValueFormatter p8 = container.getInstance(ValueFormatter.class);
    DateTextFormatter p9 = container.getInstance(DateTextFormatter.class);
    // Each argument has a distinct type, so an order that does not match the constructor fails to
    // compile rather than misplacing a dependency.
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

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
