/*
 * Builds ScreenStruct navigation requests for the proof of ownership screens and packs a vehicle
 * and flags into an Android Bundle under fixed keys. The notification screen gets the vehicle and
 * a from-main-screen flag. The main screen gets the vehicle, an optional serial number, a consents
 * flag and a car connection flag. The key fields are instance fields, so callers read them through
 * an instance.
 */
package com.ralvadex.dm.lib.proofofownership.wiring;

import android.os.Bundle;

import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

public class ProofOfOwnershipIntents {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String KEY_PROOF_OF_OWNERSHIP = "KEY_PROOF_OF_OWNERSHIP";
    public final String KEY_PROOF_OF_OWNERSHIP_INFO = "KEY_PROOF_OF_OWNERSHIP_INFO";
    public final String KEY_PROOF_OF_OWNERSHIP_NOTIFICATION = "KEY_PROOF_OF_OWNERSHIP_NOTIFICATION";


    public final int notificationId = 0x1100;

    /**
     * Has the same value as KEY_PROOF_OF_OWNERSHIP_INFO, so screen() opens that key with no
     * arguments.
     */
    public final String infoKey = "KEY_PROOF_OF_OWNERSHIP_INFO";

    public final String vehicleKey = "BUNDLE_VEHICLE";
    public final String fromMainScreenKey = "BUNDLE_FROM_MAIN_SCREEN";
    public final String successKey = "BUNDLE_POO_SUCCESS";
    public final String forceNotificationKey = "BUNDLE_FORCE_NOTIFICATION";


    /** The proof of ownership info screen, opened without a vehicle. */
    public ScreenStruct screen() {
        return new ScreenStruct(infoKey);
    }

    public ScreenStruct buildNotification(UserVehicle vehicle) {
        return buildNotificationFromScreen(vehicle, false);
    }

    public ScreenStruct buildNotificationFromScreen(UserVehicle vehicle, boolean generateNewToken) {
        Bundle args = new Bundle();
        args.putSerializable(vehicleKey, vehicle);
        // The generateNewToken argument is stored under fromMainScreenKey, and buildNotification
        // always passes false.
        args.putBoolean(fromMainScreenKey, generateNewToken);
        // This literal equals KEY_PROOF_OF_OWNERSHIP_NOTIFICATION.
        return new ScreenStruct("KEY_PROOF_OF_OWNERSHIP_NOTIFICATION", args);
    }

    public ScreenStruct buildProofWithSerial(UserVehicle vehicle, String serial, boolean fromCarConnection) {
        // Both this helper and buildProofWithoutSerial pass obtainConsents as true.
        return buildProofOfOwnershipIntent(vehicle, serial, true, fromCarConnection);
    }

    /**
     * The proof of ownership screen for a vehicle already in the list (no serial, not from the
     * car connection flow).
     */
    public ScreenStruct vehicleScreen(UserVehicle vehicle) {
        return buildProofWithoutSerial(vehicle, false);
    }

    public ScreenStruct buildProofWithoutSerial(UserVehicle vehicle, boolean fromCarConnection) {
        // A null serial is stored as a null entry, so the receiver finds the serial key present
        // with no value.
        return buildProofOfOwnershipIntent(vehicle, null, true, fromCarConnection);
    }

    public ScreenStruct buildProofOfOwnershipIntent(UserVehicle vehicle, String serialNumber, boolean obtainConsents, boolean fromCarConnection) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(vehicleKey, vehicle);
        // The serial, consents and car connection keys are literals, while the vehicle key comes
        // from vehicleKey.
        bundle.putSerializable("BUNDLE_SERIAL_NUMBER", serialNumber);
        bundle.putSerializable("BUNDLE_CHECK_CONSENTS", obtainConsents);
        bundle.putSerializable("BUNDLE_FROM_CAR_CONNECTION", fromCarConnection);
        return new ScreenStruct("KEY_PROOF_OF_OWNERSHIP", bundle);
    }

}
