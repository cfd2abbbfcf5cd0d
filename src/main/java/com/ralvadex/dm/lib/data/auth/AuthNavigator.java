package com.ralvadex.dm.lib.data.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvadex.dm.lib.domain.auth.PinScreenLauncher;
import com.ralvadex.dm.lib.features.splash.activities.SplashActivity;

/**
 * Ways back into sign-in: the splash screen, which checks the session again from the start, or the
 * PIN screen over the current one.
 */
public final class AuthNavigator {

    private AuthNavigator() {
    }

    /**
     * Opens the splash screen in a new task, closing every screen that is open.
     */
    public static void startSplash(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void startPinCheck(Activity activity) {
        PinScreenLauncher.startPinCheck(activity);
    }
}
