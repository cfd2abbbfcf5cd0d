package com.ralvadex.dm.lib.core.ui.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ralvadex.dm.lib.core.geo.GeoPoint;

/**
 * Other apps the screens hand over to: a navigation app, the dialler.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the dialler with the number filled in; without a dialler app, onUnavailable runs
     * (when given).
     */
    public static void call(Context context, String phone, Runnable onUnavailable) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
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

    /**
     * Starts Waze navigation to the point.
     */
    public static void openWaze(Context context, GeoPoint point) {
        open(context, "https://waze.com/ul?ll=" + point.latitude + "," + point.longitude + "&navigate=yes",
                "com.waze");
    }

    /**
     * Starts Google Maps turn-by-turn navigation to the point.
     */
    public static void openGoogleMaps(Context context, GeoPoint point) {
        open(context, "google.navigation:q=" + point.latitude + "," + point.longitude,
                "com.google.android.apps.maps");
    }

    /**
     * Builds a Yandex.Navi route to the point.
     */
    public static void openYandexNavi(Context context, GeoPoint point) {
        open(context, "yandexnavi://build_route_on_map?lat_to=" + point.latitude + "&lon_to=" + point.longitude,
                "ru.yandex.yandexnavi");
    }

    private static void open(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            timber.log.Timber.w(e, "No app for %s", uri);
        }
    }
}
