/*
 * Entry activity that picks the first real screen once the base class calls onVerifiedUser: a
 * push-notification route, the consents screen or the main screen. SplashActivityMembersInjector
 * fills its fields. onCreate navigates to the splash by key only on a fresh start. setupLoader
 * runs a device check and reports each finding to analytics. onVerifiedUser combines the consents
 * query with featureToggles.shouldShow before handleAppStart navigates through router7.
 */
package com.ralvadex.dm.lib.features.splash.activities;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.melvitec.sdk.push.Push;
import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.notifications.PushNotificationRouter;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.u.t.i0.reactive.RootDetectionManager;
import com.ralvadex.dm.lib.u.t.i0.reactive.RootDetector;
import com.ralvadex.dm.lib.ownership.notify.DriveTogetherPrompt;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.splash.route.SplashNavigator;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;
import toothpick.config.Module;

public class SplashActivity extends BaseActivity {
   Navigator router7;

   SplashNavigator screenTracker;

   AppConfig appConfig;

   UserSessionManager filterStateInjector;

   ConsentsRepositoryRx consentsRepository;

   PushNotificationRouter notificationHandler;

   RootDetectionManager launchStatusProvider;

   DriveTogetherPrompt featureToggles;

   @Override
   protected Module createCallbacks() {
      // Hands the base class the Toothpick module that the modules provider builds for this
      // activity instance.
      return this.getModulesProvider2().splashModule(this);
   }

   @Override
   protected int getLayoutId() {
      return LayoutIds.activity_splash;
   }

   @Override
   public void onBackPressed() {
      // Moves the whole task to the background instead of finishing, so Back never closes this
      // activity.
      this.moveTaskToBack(true);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      View decorView = this.getWindow().getDecorView();
      int visibility = decorView.getSystemUiVisibility();
      // Adds these flags to the current visibility rather than replacing it, and does
      // so before super.onCreate so they apply when the layout is first set.
      this.getWindow().getDecorView().setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      super.onCreate(savedInstanceState);
      this.setComponent(this.screenTracker);
      // A non-null bundle means Android recreated the activity, so it does not navigate to the
      // splash key a second time.
      if (savedInstanceState == null) {
         this.router7.navigateByKey("KEY_SPLASH");
      }
   }

   @Override
   protected Integer getTrackingId() {
      return StringRes.analytics_screen_splash;
   }

   @Override
   protected boolean isBypassAuth() {
      return true;
   }

   @Override
   protected boolean useInflatedToolbar() {
      return false;
   }

   @Override
   protected void onVerifiedUser() {
      super.onVerifiedUser();
      // Zip waits for both Singles. A consents error is turned into false, so startup still goes
      // on. An error from featureToggles.shouldShow is only logged, and handleAppStart is not
      // called. Results arrive on the main thread because handleAppStart navigates and launches
      // screens.
      this.addDisposables(Single.zip(this.consentsRepository.hasUnconfirmedConsents(true).onErrorReturnItem(Boolean.valueOf(false)), this.featureToggles.shouldShow(), Pair::new)
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(pair -> this.handleAppStart(pair), e -> Timber.e(e)));
   }

   /**
    * Chooses the next screen from (needsConsents, showDriveTogether). For example, (false, any)
    * with a PUSH extra routes the push and drops the flag. (true, any) opens consents whatever
    * extras are present. (false, true) without PUSH opens main with
    * show_drive_together_notification set to true.
    */
   private void handleAppStart(Pair<Boolean, Boolean> pair) {
      boolean needsConsents = pair.first.booleanValue();
      boolean showDriveTogether = pair.second.booleanValue();
      if (!needsConsents && this.getIntent().hasExtra("PUSH")) {
         Push push = (Push)this.getIntent().getSerializableExtra("PUSH");
         this.notificationHandler.route(push).launch(this);
      } else {
         if (needsConsents) {
            // Passes Main's key and the intent's push, which getSerializableExtra returns as null
            // when the intent has no PUSH extra.
            ScreenStruct screen = ServiceLocator.Consents.create(ServiceLocator.Main.KEY, (Push)this.getIntent().getSerializableExtra("PUSH"));
            this.router7.replaceWith(screen);
         } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("show_drive_together_notification", showDriveTogether);
            ScreenStruct screen = new ScreenStruct(ServiceLocator.Main.KEY, bundle);
            this.router7.replaceWith(screen);
         }
      }
   }

   @Override
   protected void setupLoader() {
      // Each finding below is tracked as a separate event under the same parameter, so a rooted
      // emulator with a debugger attached produces three events.
      RootDetectionManager.DetectionResult result = this.launchStatusProvider.performCheck(false);
      RootDetector.RootStatus rootStatus = result.rootStatus;
      if (rootStatus != RootDetector.RootStatus.NONE) {
         // The root status supplies its own valueId, while the other three checks send fixed
         // resource values.
         this.tracker.track(StringRes.analytics_security_event, new AnalyticsEvent(StringRes.analytics_security_param, rootStatus.valueId));
      }

      if (result.debuggerAttached) {
         this.tracker.track(StringRes.analytics_security_event, new AnalyticsEvent(StringRes.analytics_security_param, StringRes.analytics_debugger));
      }

      if (result.emulator) {
         this.tracker.track(StringRes.analytics_security_event, new AnalyticsEvent(StringRes.analytics_security_param, StringRes.analytics_emulator));
      }

      if (result.hookDetected) {
         this.tracker.track(StringRes.analytics_security_event, new AnalyticsEvent(StringRes.analytics_security_param, StringRes.analytics_hook));
      }

      // The redirect depends only on isCompromised, not on which events were tracked above.
      if (result.isCompromised()) {
         this.router7.showScreen("KEY_UNSUPPORTED_CUSTOMER");
      }
   }
}
