/*
 * Toothpick factory that builds a new ServicesViewModel on every call. It pulls seven dependencies
 * from the given scope (vehicle store, membership date store, analytics, string provider, main
 * screen presenter, activity and user session) and passes them to the constructor. No scope or
 * singleton annotation is reported, and the target scope is the caller's own.
 */
package com.ralvadex.dm.lib.services.ui;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import toothpick.Factory;
import toothpick.Scope;

public final class StackedServiceProvider implements Factory<ServicesViewModel> {
  @Override
  public ServicesViewModel createInstance(Scope container) {
    getTargetScope(container);
    // All lookups run before construction, so a missing binding fails here; the constructor
    // argument order must stay in step with the ServicesViewModel signature.
    UserVehicleStore bb_store = container.getInstance(UserVehicleStore.class);
    MembershipDateStore membershipStore = container.getInstance(MembershipDateStore.class);
    Analytics analytics = container.getInstance(Analytics.class);
    StringProvider stringProvider = container.getInstance(StringProvider.class);
    MainScreenPresenter presenter = container.getInstance(MainScreenPresenter.class);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager session = container.getInstance(UserSessionManager.class);
    return new ServicesViewModel(bb_store, membershipStore, analytics, stringProvider, presenter,
        activity, session);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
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
