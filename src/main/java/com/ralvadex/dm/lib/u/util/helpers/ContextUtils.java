package com.ralvadex.dm.lib.u.util.helpers;

import android.content.Context;

/**
 * Facts about the app that a context gives.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * The app's name as the launcher shows it.
     */
    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
