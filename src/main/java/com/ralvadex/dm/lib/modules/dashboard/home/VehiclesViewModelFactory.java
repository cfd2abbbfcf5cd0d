/*
 * Tells Toothpick how to build a VehiclesViewModel by constructor injection: createInstance
 * fetches seven dependencies from the given scope, one getInstance call each, and returns a new
 * view model on every call.
 */
package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.dashboardhome.VehiclesViewModel;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;

import toothpick.Factory;
import toothpick.Scope;

// Creates the view model with its dependencies taken from the given scope.
public final class VehiclesViewModelFactory implements Factory<VehiclesViewModel> {
  @Override
  public VehiclesViewModel createInstance(Scope container) {
    getTargetScope(container);
    // Arguments are positional and follow the constructor's order: UserVehicleStore,
    // MembershipDateStore, Analytics, StringProvider, then MainScreenPresenter, BaseActivity and
    // UserSessionManager, three types the other dashboard factories also request.
    return new VehiclesViewModel(
      container.getInstance(UserVehicleStore.class),
      container.getInstance(MembershipDateStore.class),
      container.getInstance(Analytics.class),
      container.getInstance(StringProvider.class),
      container.getInstance(MainScreenPresenter.class),
      container.getInstance(BaseActivity.class),
      container.getInstance(UserSessionManager.class)
    );
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags false: the type carries no scope or singleton annotation, so Toothpick does not
    // cache it in a scope.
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
