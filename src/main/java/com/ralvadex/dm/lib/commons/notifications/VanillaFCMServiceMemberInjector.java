package com.ralvadex.dm.lib.commons.notifications;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.preferences.AppPreferences2;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills the five service fields from the scope that VanillaFCMService.onCreate opens under the
 * App scope; all five are app-wide bindings.
 */
public final class VanillaFCMServiceMemberInjector implements MemberInjector<VanillaFCMService> {
  @Override public void inject(VanillaFCMService instance, Scope container) {
    instance.pushNotificationManager = container.getInstance(PushNotificationManager.class);
    instance.applicationRepository = container.getInstance(ApplicationRepositoryRx.class);
    instance.authManager = container.getInstance(UserSessionManager.class);
    instance.appConfig = container.getInstance(AppConfig.class);
    instance.tokenStore = container.getInstance(AppPreferences2.class);
  }
}
