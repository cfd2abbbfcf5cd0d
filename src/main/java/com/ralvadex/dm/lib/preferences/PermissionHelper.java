/*
 * Checks Android runtime permissions and, if any is missing, asks for all of them in one system
 * request. It returns whether every permission was already granted.
 */
package com.ralvadex.dm.lib.preferences;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionHelper {
    public static boolean checkAndRequestPermissionsWithCode(Activity activity, int requestCode, String... permissions) {
        Boolean granted = true;

        for (String permission : permissions) {
            // The non-short-circuit & still checks every permission. With no permissions given,
            // granted stays true and nothing is requested.
            granted = granted & (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
        }

        if (!granted) {
            // The whole array is requested, including permissions already granted. The answer
            // arrives later in the activity's result callback under requestCode, which is 565 by
            // default.
            androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }

        return granted;
    }

    public static boolean checkAndRequestPermissions(Activity activity, String... permissions) {
        return checkAndRequestPermissionsWithCode(activity, 565, permissions);
    }

    public static boolean requestCameraAndStorage(Activity activity) {
        return checkAndRequestPermissions(activity, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
