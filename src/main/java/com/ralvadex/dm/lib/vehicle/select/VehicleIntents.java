/*
 * Builds ScreenStruct navigation targets, each pairing a screen key with a Bundle of arguments.
 * One target opens the vehicle save screen with a mileage-highlight flag, and the other opens the
 * vehicle edit flow with a vehicle.
 */
package com.ralvadex.dm.lib.vehicle.select;

import android.os.Bundle;

import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

public class VehicleIntents {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String FLOW_VEHICLE_EDIT = "FLOW_VEHICLE_EDIT";

    public ScreenStruct vehicleSaveIntent(boolean highlightMileage) {
        Bundle params = new Bundle();
        // The flag goes in under a fixed key, which the receiving screen must read with that same
        // key.
        params.putBoolean("HIGHLIGHT_MILEAGE", highlightMileage);
        return new ScreenStruct("SCREEN_VEHICLE_SAVE", params);
    }

    public ScreenStruct vehicleEditIntent(UserVehicle vehicle) {
        Bundle params = new Bundle();
        // putSerializable accepts only Serializable values, so UserVehicle has to implement
        // Serializable to travel in the Bundle.
        params.putSerializable("EXTRA_VEHICLE", vehicle);
        return new ScreenStruct("FLOW_VEHICLE_EDIT", params);
    }
}
