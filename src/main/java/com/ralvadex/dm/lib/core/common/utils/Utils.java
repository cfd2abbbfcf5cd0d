package com.ralvadex.dm.lib.core.common.utils;

import android.content.Context;
import android.location.Location;

/**
 * Small helpers for the app's screens.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The app's label as the launcher shows it.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Distance in kilometres between two points on the earth's surface, as dealer distances are
     * given.
     */
    public static double distance(double latitude1, double longitude1, double latitude2, double longitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0] / 1000.0;
    }
}
