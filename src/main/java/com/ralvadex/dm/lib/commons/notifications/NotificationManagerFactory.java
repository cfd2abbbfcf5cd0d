/*
 * Toothpick factory that builds PushNotificationManager by pulling its seven constructor
 * dependencies from the root of whichever scope asks for it.
 */
package com.ralvadex.dm.lib.commons.notifications;

import android.content.Context;

import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.analytics.Analytics;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationManagerFactory implements Factory<PushNotificationManager> {

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  /**
   * Returns true, unlike NotificationServicesFactory, marking the product as scoped; together with
   * getTargetScope below, this ties it to the root scope.
   */
  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public Scope getTargetScope(Scope selector) {
    return selector.getRootScope();
  }

  /**
   * Dependencies are resolved from the root scope, not the requesting one, so bindings made only
   * in a child scope are not seen here.
   */
  @Override public PushNotificationManager createInstance(Scope container) {
    Scope scopedContainer = getTargetScope(container);
    // The Context is requested under a named qualifier string, which must match the name the
    // Context was bound with.
    Context context = scopedContainer.getInstance(Context.class, "com.ralvadex.dm.lib.u.h.a");
    DealersInteractor dealerInteractor = scopedContainer.getInstance(DealersInteractor.class);
    Analytics analytics = scopedContainer.getInstance(Analytics.class);
    ServicesRequestManager vehicleRequestRepository = scopedContainer.getInstance(ServicesRequestManager.class);
    AppPreferences2 tokenStore = scopedContainer.getInstance(AppPreferences2.class);
    UserVehicleStore userVehicleRepository = scopedContainer.getInstance(UserVehicleStore.class);
    InboxRepositoryRx inboxRepository = scopedContainer.getInstance(InboxRepositoryRx.class);
    // Argument order follows the PushNotificationManager constructor: dealer interactor before
    // analytics, and request manager before the preferences store.
    return new PushNotificationManager(context, dealerInteractor, analytics, vehicleRequestRepository, tokenStore, userVehicleRepository, inboxRepository);
  }
}
