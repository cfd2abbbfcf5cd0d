package com.ralvadex.dm.lib.w.b0.routing;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import n.a;

/**
 * Builds a NotificationRouter from the store and navigator it gets from the container.
 */
public final class NotificationRouterFactory implements a<NotificationRouter> {
  @Override public n.f_2 d(n.f_2 container) {
    return container;
  }

  /**
   * The order of the two lookups does not matter, as both are only passed on to the constructor.
   */
  @Override public NotificationRouter b(n.f_2 container) {
    d(container);

    /**
     * Retrieve the user vehicle store
     */
    UserVehicleStore profileSource = container.a(UserVehicleStore.class);

    /**
     * Retrieve the navigator required for navigation
     */
    Navigator navigator = container.a(Navigator.class);
    return new NotificationRouter(profileSource, navigator);
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }
}
