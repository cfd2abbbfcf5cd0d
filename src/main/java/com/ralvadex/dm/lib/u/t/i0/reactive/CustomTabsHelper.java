package com.ralvadex.dm.lib.u.t.i0.reactive;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import timber.log.Timber;

/**
 * Opens web pages in a Custom Tab of the browser that offers one, else in any browser. The Custom
 * Tab is asked for with the protocol's intent extra, so no browser library is needed.
 */
public final class CustomTabsHelper {

    private static final String ACTION_CUSTOM_TABS_CONNECTION =
            "android.support.customtabs.action.CustomTabsService";
    private static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";

    private static String customTabsPackage;
    private static boolean resolved;

    private CustomTabsHelper() {
    }

    /**
     * Looks up, once, the browser that serves Custom Tabs, so that opening a link later needs no
     * lookup.
     */
    public static void warmUp(Context context) {
        getCustomTabsPackage(context);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        String packageName = getCustomTabsPackage(context);
        if (packageName != null) {
            Bundle extras = new Bundle();
            extras.putBinder(EXTRA_SESSION, null);
            intent.putExtras(extras);
            intent.setPackage(packageName);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (packageName == null) {
                Timber.e(e, "No application can open %s", url);
                return;
            }
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                Timber.e(e2, "No application can open %s", url);
            }
        }
    }

    private static synchronized String getCustomTabsPackage(Context context) {
        if (!resolved) {
            PackageManager packageManager = context.getPackageManager();
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
            List<ResolveInfo> browsers = packageManager.queryIntentActivities(browserIntent, 0);
            for (ResolveInfo browser : browsers) {
                Intent serviceIntent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
                serviceIntent.setPackage(browser.activityInfo.packageName);
                if (packageManager.resolveService(serviceIntent, 0) != null) {
                    customTabsPackage = browser.activityInfo.packageName;
                    break;
                }
            }
            resolved = true;
        }
        return customTabsPackage;
    }
}
