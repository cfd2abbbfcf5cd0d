package com.ralvadex.dm.lib.modules.auth;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.domain.auth.PinScreenLauncher;

/**
 * The splash screen's way to the PIN screen, for a user who signed in before but whose session is
 * no longer live. The result comes back to the splash activity with request code 559, after which
 * it goes on to the main screen.
 */
public final class PinCheckNavigator {

    private PinCheckNavigator() {
    }

    public static void startPinCheck(BaseActivity activity) {
        PinScreenLauncher.startPinCheck(activity);
    }
}
