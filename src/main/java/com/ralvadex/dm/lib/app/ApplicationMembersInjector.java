/*
 * Assigns App's package-private fields by resolving each one's type from the given scope.
 */
package com.ralvadex.dm.lib.app;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.preferences.AppStartTracker;
import com.ralvadex.dm.lib.preferences.OnlineManager;
import com.ralvadex.dm.lib.appconfig.model.XmlConfig;
import com.ralvadex.dm.lib.commons.notifications.PushNotificationManager;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;
import com.squareup.picasso.Picasso;

import toothpick.MemberInjector;

public final class ApplicationMembersInjector implements MemberInjector<App> {
  @Override
  public void inject(App instance,
      toothpick.Scope container) {
    // All nine types must be resolvable in the scope passed in. ApplicationCreator calls this
    // right after constructing an App.
    instance.sessionManager = container.getInstance(AppStartTracker.class);
    instance.notificationManager = container.getInstance(PushNotificationManager.class);
    instance.preferencesStore = container.getInstance(UserSessionManager.class);
    instance.picasso = container.getInstance(Picasso.class);
    instance.remoteApi = container.getInstance(DeviceService.class);
    instance.metricsTracker = container.getInstance(OnlineManager.class);
    instance.analytics = container.getInstance(Analytics.class);
    instance.configStore = container.getInstance(AppPreferences2.class);
    instance.xmlConfig = container.getInstance(XmlConfig.class);
  }
}
