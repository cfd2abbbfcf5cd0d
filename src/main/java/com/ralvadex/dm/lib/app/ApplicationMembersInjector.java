package com.ralvadex.dm.lib.app;

import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.preferences.AppStartTracker;
import com.ralvadex.dm.lib.preferences.OnlineManager;
import com.ralvadex.dm.lib.appconfig.model.XmlConfig;
import com.ralvadex.dm.lib.commons.notifications.PushNotificationManager;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;
import com.squareup.picasso.Picasso;

import n.e_2;

/**
 * Copies nine bindings from the container into App's package-private fields. Field names differ
 * from the bound types, so sessionManager holds an AppStartTracker and preferencesStore a
 * UserSessionManager.
 */
public final class ApplicationMembersInjector implements e_2<App> {
  @Override
  public void a(App instance,
      n.f_2 container) {
    // Each lookup goes by class, so every one of these types must already be bound in the
    // container before injection runs.
    instance.sessionManager = container.a(AppStartTracker.class);
    instance.notificationManager = container.a(PushNotificationManager.class);
    instance.preferencesStore = container.a(UserSessionManager.class);
    instance.picasso = container.a(Picasso.class);
    instance.remoteApi = container.a(DeviceService.class);
    instance.metricsTracker = container.a(OnlineManager.class);
    instance.analytics = container.a(Analytics.class);
    instance.configStore = container.a(AppPreferences2.class);
    instance.xmlConfig = container.a(XmlConfig.class);
  }
}
