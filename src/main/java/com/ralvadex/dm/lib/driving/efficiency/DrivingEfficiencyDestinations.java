package com.ralvadex.dm.lib.driving.efficiency;

import android.os.Bundle;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

import org.threeten.bp.Instant;

/**
 * Packs navigation arguments into a Bundle under fixed keys that the target screens read back.
 */
public class DrivingEfficiencyDestinations {

    /**
     * Builds the driving efficiency destination for the given route.
     *
     * @param routeId Corresponding route ID
     */
    public ScreenStruct routeDestination(String routeId) {
        Bundle b = new Bundle();
        // The key must match the one the route screen reads, or the route id arrives as null.
        b.putSerializable("KEY_DRIVING_EFFICIENCY_ROUTE_ID", routeId);
        return new ScreenStruct("KEY_DRIVING_EFFICIENCY", b);
    }

    /**
     * Builds the daily driving efficiency destination for the given date.
     *
     * @param date The date of the day to open
     */
    public ScreenStruct dayDestination(Instant date) {
        Bundle b = new Bundle();
        // The date is stored as a Serializable, so its type must stay Serializable for the Bundle
        // to carry it.
        b.putSerializable("KEY_DRIVING_EFFICIENCY_DAY", date);
        return new ScreenStruct("KEY_DRIVING_EFFICIENCY_DAILY", b);
    }
}
