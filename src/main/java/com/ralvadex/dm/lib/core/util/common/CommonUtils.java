package com.ralvadex.dm.lib.core.util.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Small text, time-zone and link helpers.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /**
     * The device's offset from UTC now, in whole hours (as dealers give theirs).
     */
    public static Integer getLocalUtcOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3_600_000;
    }

    /**
     * "55.751244, 37.618423": six decimals, a dot as the decimal sign whatever the locale.
     */
    public static String formatLatLng(double latitude, double longitude) {
        return String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
    }

    /**
     * Opens the link in the app that handles it; without one, onUnavailable runs (when given).
     */
    public static void openLink(Context context, String link, Runnable onUnavailable) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (onUnavailable != null) {
                onUnavailable.run();
            }
        }
    }
}
