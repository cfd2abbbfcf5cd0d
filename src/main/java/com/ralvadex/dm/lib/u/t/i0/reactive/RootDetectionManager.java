package com.ralvadex.dm.lib.u.t.i0.reactive;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

/**
 * Runs the device-integrity checks: root, an attached debugger, an emulator and a hooking
 * framework. SplashActivity reports every signal and blocks a compromised device; BaseActivity
 * turns monitoring on at every resume so that the next check runs afresh.
 */
public class RootDetectionManager {

    /**
     * The signals of one check. A rooted device or a hooking framework counts as compromised; an
     * emulator or a debugger is only reported.
     */
    public static class DetectionResult {
        public final RootDetector.RootStatus rootStatus;
        public final boolean debuggerAttached;
        public final boolean emulator;
        public final boolean hookDetected;

        public DetectionResult(RootDetector.RootStatus rootStatus, boolean debuggerAttached,
                               boolean emulator, boolean hookDetected) {
            this.rootStatus = rootStatus;
            this.debuggerAttached = debuggerAttached;
            this.emulator = emulator;
            this.hookDetected = hookDetected;
        }

        public boolean isCompromised() {
            return rootStatus != RootDetector.RootStatus.NONE || hookDetected;
        }
    }

    private static final String[] HOOK_CLASSES = {
            "de.robv.android.xposed.XposedBridge",
            "de.robv.android.xposed.XC_MethodHook"
    };

    private static final String[] HOOK_PACKAGES = {
            "de.robv.android.xposed.installer",
            "org.meowcat.edxposed.manager",
            "org.lsposed.manager",
            "com.saurik.substrate"
    };

    private final Context context;
    private final RootDetector rootDetector;
    private DetectionResult lastResult;

    public RootDetectionManager(Context context) {
        this.context = context;
        this.rootDetector = new RootDetector(context);
    }

    /**
     * Turning monitoring on drops a stored result, so the next check looks at the device again.
     */
    public synchronized void setMonitoring(boolean monitoring) {
        if (monitoring) {
            lastResult = null;
        }
    }

    /**
     * Runs the checks, or returns the stored result of the last check when useStoredResult is set
     * and one is stored.
     */
    public synchronized DetectionResult performCheck(boolean useStoredResult) {
        if (useStoredResult && lastResult != null) {
            return lastResult;
        }
        lastResult = new DetectionResult(rootDetector.detect(), isDebuggerAttached(),
                isEmulator(), isHookDetected());
        return lastResult;
    }

    private boolean isDebuggerAttached() {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }

    private boolean isEmulator() {
        return (Build.FINGERPRINT != null && (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")))
                || (Build.MODEL != null && (Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")))
                || (Build.MANUFACTURER != null && Build.MANUFACTURER.contains("Genymotion"))
                || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE)
                || (Build.PRODUCT != null && (Build.PRODUCT.startsWith("sdk")
                || Build.PRODUCT.contains("emulator")));
    }

    private boolean isHookDetected() {
        for (String className : HOOK_CLASSES) {
            try {
                Class.forName(className, false, getClass().getClassLoader());
                return true;
            } catch (ClassNotFoundException e) {
                // not loaded
            }
        }
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : HOOK_PACKAGES) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }
}
