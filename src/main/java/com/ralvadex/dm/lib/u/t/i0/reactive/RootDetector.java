package com.ralvadex.dm.lib.u.t.i0.reactive;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ralvadex.dm.lib.StringRes;

import java.io.File;

/**
 * Looks for signs that the device is rooted: a build signed with test keys, an su binary on the
 * usual paths, or an installed root manager.
 */
public class RootDetector {

    /**
     * What was found, strongest sign first; valueId is the analytics value (a string resource)
     * that SplashActivity reports.
     */
    public enum RootStatus {
        NONE(0),
        SU_BINARY(StringRes.analytics_root_su),
        ROOT_APP(StringRes.analytics_root_app),
        TEST_KEYS(StringRes.analytics_root_test_keys);

        public final int valueId;

        RootStatus(int valueId) {
            this.valueId = valueId;
        }
    }

    private static final String[] SU_PATHS = {
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/su",
            "/system/bin/.ext/su",
            "/system/usr/we-need-root/su",
            "/system/app/Superuser.apk",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/su/bin/su",
            "/cache/su",
            "/dev/su"
    };

    private static final String[] ROOT_PACKAGES = {
            "com.topjohnwu.magisk",
            "eu.chainfire.supersu",
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su",
            "com.kingroot.kinguser",
            "com.kingo.root"
    };

    private final Context context;

    public RootDetector(Context context) {
        this.context = context;
    }

    public RootStatus detect() {
        if (hasSuBinary()) {
            return RootStatus.SU_BINARY;
        }
        if (hasRootApp()) {
            return RootStatus.ROOT_APP;
        }
        if (isTestKeysBuild()) {
            return RootStatus.TEST_KEYS;
        }
        return RootStatus.NONE;
    }

    private boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasRootApp() {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : ROOT_PACKAGES) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }

    private boolean isTestKeysBuild() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }
}
