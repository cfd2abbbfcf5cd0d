/*
 * Toothpick factory that builds a NotificationRouter from the UserVehicleStore and Navigator bound
 * in the requesting scope; it reports no scope or singleton annotation.
 */
package com.ralvadex.dm.lib.w.b0.routing;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import toothpick.Factory;

public final class NotificationRouterFactory implements Factory<NotificationRouter> {
  @Override public toothpick.Scope getTargetScope(toothpick.Scope container) {
    return container;
  }

  @Override public NotificationRouter createInstance(toothpick.Scope container) {
    // The returned scope is not used; both dependencies come straight from container.
    getTargetScope(container);

    /**
     * Retrieve the user vehicle store
     */
    UserVehicleStore profileSource = container.getInstance(UserVehicleStore.class);

    /**
     * Retrieve the navigator required for navigation
     */
    Navigator navigator = container.getInstance(Navigator.class);
    return new NotificationRouter(profileSource, navigator);
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
