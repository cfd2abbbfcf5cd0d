package com.ralvadex.dm.lib.core.ui.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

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
}
