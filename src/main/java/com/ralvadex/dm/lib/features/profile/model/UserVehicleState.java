/*
 * Lists the four states that UserVehicle.getState derives and maps each one to the icon,
 * background drawable and title string shown for it. NOT_CONNECTED has no resources.
 */
package com.ralvadex.dm.lib.features.profile.model;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;

public enum UserVehicleState {

    NOT_CONNECTED, CONNECTED, BLOCKED, UNPROVEN;

    /**
     * NOT_CONNECTED, and through the shared default label any constant not listed, returns 0.
     * Android never uses 0 as a resource id, so it marks that there is nothing to show.
     * getBackgroundRes and getTitleRes follow the same pattern.
     */
    public int getIconRes() {
        switch (this) {
            case CONNECTED:
                return DrawableRes.ic_vehicle_connected;
            case BLOCKED:
                return DrawableRes.ic_vehicle_blocked;
            case UNPROVEN:
                return DrawableRes.ic_vehicle_unproven;
            default:
            case NOT_CONNECTED:
                return 0;
        }
    }

    public int getBackgroundRes() {
        switch (this) {
            case CONNECTED:
                return DrawableRes.bg_vehicle_connected;
            case BLOCKED:
                return DrawableRes.bg_vehicle_blocked;
            case UNPROVEN:
                return DrawableRes.bg_vehicle_unproven;
            default:
            case NOT_CONNECTED:
                return 0;
        }
    }

    public int getTitleRes() {
        switch (this) {
            case CONNECTED:
                return StringRes.vehicle_state_connected;
            case BLOCKED:
                return StringRes.vehicle_state_blocked;
            case UNPROVEN:
                return StringRes.vehicle_state_unproven;
            default:
            case NOT_CONNECTED:
                return 0;
        }
    }
}
