/*
 * Fills the eight package-private fields of SplashActivity from a Toothpick scope, after
 * BaseActivityInjector has filled the fields it inherits. Each field gets the binding for its
 * declared class whatever its name, so filterStateInjector receives the UserSessionManager and
 * launchStatusProvider the RootDetectionManager.
 */
package com.ralvadex.dm.lib.features.splash.activities;

import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.commons.notifications.PushNotificationRouter;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.u.t.i0.reactive.RootDetectionManager;
import com.ralvadex.dm.lib.ownership.notify.DriveTogetherPrompt;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.splash.route.SplashNavigator;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SplashActivityMembersInjector implements MemberInjector<SplashActivity> {
  private MemberInjector delegate = new BaseActivityInjector();

  @Override public void inject(SplashActivity instance, Scope container) {
    // Inherited fields are set before any splash lookup runs. If a later lookup throws, the fields
    // after it are never assigned and stay null.
    delegate.inject(instance, container);
    instance.router7 = container.getInstance(Navigator.class);
    instance.screenTracker = container.getInstance(SplashNavigator.class);
    instance.appConfig = container.getInstance(AppConfig.class);
    instance.filterStateInjector = container.getInstance(UserSessionManager.class);
    instance.consentsRepository = container.getInstance(ConsentsRepositoryRx.class);
    instance.notificationHandler = container.getInstance(PushNotificationRouter.class);
    instance.launchStatusProvider = container.getInstance(RootDetectionManager.class);
    instance.featureToggles = container.getInstance(DriveTogetherPrompt.class);
  }
}
