/*
 * Builds ScreenStruct values, each a screen key plus a Bundle of arguments, for three membership
 * screens. Every bundle carries the UserVehicle under vehicleBundleKey, and membershipScreen also
 * stores a check-consents flag. The receiving screen must read them back with these same key
 * strings.
 */
package com.ralvadex.dm.lib.domain.membership.routing;

import android.os.Bundle;

import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import java.util.Objects;

public class MembershipNavigator {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String KEY_MEMBERSHIP = "KEY_MEMBERSHIP";
    public final String KEY_MEMBERSHIP_NOTIFICATION = "KEY_MEMBERSHIP_NOTIFICATION";
    public final String KEY_MEMBERSHIP_DETAILS = "KEY_MEMBERSHIP_DETAILS";


	public final String vehicleBundleKey = "BUNDLE_VEHICLE";

	public final int requestCode = 10000;

	public ScreenStruct membershipScreen(UserVehicle userVehicle, boolean checkConsentsOnly) {
		Bundle args = new Bundle();
		args.putSerializable(vehicleBundleKey, userVehicle);
		// Throws a NullPointerException when ServiceLocator.networkSettings is unset, so this
		// screen cannot be built until that locator field is filled.
		Objects.requireNonNull(ServiceLocator.networkSettings);
		args.putSerializable("BUNDLE_CHECK_CONSENTS", checkConsentsOnly);
		// The literal has the same value as the KEY_MEMBERSHIP field. A change to one must be made
		// to the other, or the struct will carry a different key.
		return new ScreenStruct("KEY_MEMBERSHIP", args);
	}

	public ScreenStruct membershipDetailsScreen(UserVehicle userVehicle) {
		Bundle args = new Bundle();
		args.putSerializable(vehicleBundleKey, userVehicle);
		return new ScreenStruct("KEY_MEMBERSHIP_DETAILS", args);
	}

	public ScreenStruct membershipNotificationScreen(UserVehicle userVehicle) {
		Bundle args = new Bundle();
		args.putSerializable(vehicleBundleKey, userVehicle);
		return new ScreenStruct("KEY_MEMBERSHIP_NOTIFICATION", args);
	}
}
