package com.ralvadex.dm.lib.domain.auth;

import android.app.Activity;
import android.content.Intent;

import com.ralvadex.dm.lib.features.auth.ui.activities.PinCheckActivity;

/**
 * Locks the app again: BaseActivity calls this on resume when a registered user's session has run
 * out, or when the role is still unknown.
 */
public final class PinScreenLauncher {

    /**
     * The request code BaseActivity.onActivityResult treats as a finished sign-in.
     */
    public static final int REQUEST_PIN_CHECK = 559;

    private PinScreenLauncher() {
    }

    /**
     * Opens the PIN screen over the given activity, which gets the result.
     */
    public static void startPinCheck(Activity activity) {
        Intent intent = new Intent(activity, PinCheckActivity.class);
        activity.startActivityForResult(intent, REQUEST_PIN_CHECK);
    }
}
