/*
 * Receives Firebase Cloud Messaging callbacks through the SDK base service, tracks whether the app
 * process is in the foreground, and forwards each push together with that flag to
 * PushNotificationManager. Toothpick injects the dependency fields in onCreate from a scope opened
 * under the application. New tokens are stored and, for registered users, also sent to the
 * application repository.
 */
package com.ralvadex.dm.lib.commons.notifications;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.melvitec.sdk.push.Push;
import com.melvitec.sdk.push.RemotoFCMService;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.app.App;
import com.ralvadex.dm.lib.preferences.AppPreferences2;

import timber.log.Timber;

import toothpick.Toothpick;

public class VanillaFCMService extends RemotoFCMService implements LifecycleObserver {

    PushNotificationManager pushNotificationManager;
    ApplicationRepositoryRx applicationRepository;
    UserSessionManager authManager;
    AppConfig appConfig;
    AppPreferences2 tokenStore;
    /**
     * Set by process lifecycle events: true between the app's ON_START and ON_STOP, and false
     * before the first ON_START.
     */
    private boolean inForeground;

    @Override
    public void onPushReceived(Push push) {
        Timber.d("[VanillaFCM] onPushReceived: %s", push.toString());
        pushNotificationManager.handlePush(push, inForeground);
    }

    @Override public void onCreate() {
        super.onCreate();
        // Must run before any callback uses the injected fields; the scope opened here is closed
        // again in onDestroy.
        Toothpick.inject(this, Toothpick.openScopes(App.getApp(), this));
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override public void onDestroy() {
        Toothpick.closeScope(this);
        super.onDestroy();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForegroundStart() {
        this.inForeground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onForegroundStop() {
        this.inForeground = false;
    }

    @Override
    public void onNewToken(String token) {
        Timber.d("[VanillaFCM] onNewToken: %s", token);
        // The token is saved for every user. Subscription with the app id happens only when the
        // current role is registered, and its errors are logged.
        tokenStore.setGcmToken(token);
        if (authManager.currentRole().isRegistered()) {
            applicationRepository.subscribe(AppConfigLookup.getAppId(appConfig),token)
                    .subscribe(() -> {},Timber::e);
        }
    }
}
