package com.ralvadex.dm.lib.commons.notifications;

import android.content.Context;

import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.u.tracking.Analytics;

import n.a;
import n.f_2;

/**
 * Builds a PushNotificationManager from the container; c() returning true marks it as a scoped
 * provider.
 */
public final class NotificationManagerFactory implements a<PushNotificationManager> {

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return true;
  }

  @Override public f_2 d(f_2 selector) {
    // Resolves dependencies from the selector's d() container rather than the one passed in.
    return selector.d();
  }

  @Override public PushNotificationManager b(f_2 container) {
    f_2 scopedContainer = d(container);
    // Context is looked up by type plus a qualifier name, so the name must match the binding.
    Context context = scopedContainer.c(Context.class, "com.ralvadex.dm.lib.u.h.a");
    DealersInteractor dealerInteractor = scopedContainer.a(DealersInteractor.class);
    Analytics messageDisplayer = scopedContainer.a(Analytics.class);
    ServicesRequestManager vehicleRequestRepository = scopedContainer.a(ServicesRequestManager.class);
    AppPreferences2 tokenStore = scopedContainer.a(AppPreferences2.class);
    UserVehicleStore userVehicleRepository = scopedContainer.a(UserVehicleStore.class);
    InboxRepositoryRx inboxRepository = scopedContainer.a(InboxRepositoryRx.class);
    // The argument order must match the constructor: context, dealers, analytics, requests, prefs,
    // vehicles, inbox.
    return new PushNotificationManager(context, dealerInteractor, messageDisplayer, vehicleRequestRepository, tokenStore, userVehicleRepository, inboxRepository);
  }
}
