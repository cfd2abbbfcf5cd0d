package com.ralvadex.dm.lib.core.ui.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * Phone actions started from the app's screens.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * Opens the dialler with the number filled in (ACTION_DIAL, so no call permission is needed).
     * onNoDialer runs when the device has no app that can dial.
     */
    public static void call(Context context, String phone, @Nullable Runnable onNoDialer) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (onNoDialer != null) {
                onNoDialer.run();
            }
        }
    }
}
