/*
 * Checks and requests Android runtime permissions through RxPermissions. A missing permission is
 * classed as DENIED when the system would show a rationale and as BLOCKED_OR_NEVER_ASKED when it
 * would not. checkPermission answers synchronously, observePermission answers as an Observable,
 * and requestPermissions brings up the system prompt. createAppSettingsIntent opens the app's
 * system details page, where a blocked permission can be granted by hand.
 */
package com.ralvadex.dm.lib.u.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

public class PermissionHelper {

	public static PermissionFlow createPermissionFlow(final PermissionRequest permissionRequest) {
		return PermissionFlow.newInstance(permissionRequest);
	}

	public static PermissionStatus checkPermission(Activity activity, String permission) {
		RxPermissions rxPermissions = new RxPermissions(activity);
		if (rxPermissions.isGranted(permission)) {
			return PermissionStatus.GRANTED;
		} else {
			// Before Android 6.0 (M), permissions are granted at install time, so there is no
			// runtime state to check.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				return PermissionStatus.GRANTED;
			}

			// A false answer covers both a permission that was never requested and one refused
			// with "don't ask again", which is why the status groups the two together.
			boolean shouldShow = activity.shouldShowRequestPermissionRationale(permission);
			if (!shouldShow) {
				return PermissionStatus.BLOCKED_OR_NEVER_ASKED;
			} else {
				return PermissionStatus.DENIED;
			}
		}
	}

	public static Observable<Boolean> requestPermissions(Activity activity, String... permissions) {
		RxPermissions rxPermissions = new RxPermissions(activity);
		return rxPermissions.request(permissions);
	}

	public static Observable<PermissionStatus> observePermission(Activity activity, String permission) {

		RxPermissions rxPermissions = new RxPermissions(activity);

		// isGranted is read when this method is called, not at subscription, so a later subscriber
		// sees the state from the time of the call.
		return Observable
				.just(rxPermissions.isGranted(permission))
				.flatMap(authorized -> {
					if (!authorized) {
						return rxPermissions.shouldShowRequestPermissionRationale(activity, permission)
								.flatMap(shouldShowRationale -> {
									if (shouldShowRationale) {
										return Observable.just(PermissionStatus.DENIED);
									} else {
										return Observable.just(PermissionStatus.BLOCKED_OR_NEVER_ASKED);
									}
								});
					} else {
						return Observable.just(PermissionStatus.GRANTED);
					}
				});
	}

	static Intent createAppSettingsIntent(final Context context) {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// Builds a "package:" URI from the app's package name, which the details settings action
		// uses to pick this app.
		Uri uri = Uri.fromParts("package", context.getPackageName(), null);
		intent.setData(uri);
		return intent;
	}
}
