/*
 * Describes a vehicle's display state: a label, a direction location and a moving state. From the
 * moving state, setMovingState derives three exclusive flags: moving, untracked and connecting.
 * Setters return this so calls can chain, e.g. new
 * VehicleStateOptions(context).setMovingState(state).setDirectionLocation(location). Only the
 * default-label constructor leaves ready true.
 */
package com.ralvadex.dm.lib.vehicle.state;

import android.content.Context;

import com.melvitec.sdk.model.DirectionLocation;
import com.melvitec.sdk.model.MovingState;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;

public class VehicleStateOptions extends BaseVehicleState {

    private DirectionLocation directionLocation;
    private MovingState movingState;

    public String label;
    private boolean moving;
    private boolean untracked;
    private boolean connecting;

    public VehicleStateOptions(Context context) {
        super(context);
        label = context.getString(StringRes.vehicle_state_default_label);
        ready = true;
    }

    /**
     * A caller-supplied label marks the state not ready.
     */
    public VehicleStateOptions(Context context, String str) {
        super(context);
        label = str;
        ready = false;
    }

    /**
     * Copies the label and the three flags but not directionLocation or movingState, so a copy
     * reports flags with a null moving state until setMovingState is called. ready is reset to
     * false.
     */
    public VehicleStateOptions(VehicleStateOptions optionsVehicleState) {
        super(optionsVehicleState);
        if (optionsVehicleState != null) {
            label = optionsVehicleState.label;
            moving = optionsVehicleState.moving;
            untracked = optionsVehicleState.untracked;
            connecting = optionsVehicleState.connecting;
            ready = false;
        }
    }

    /**
     * Replaces the base class's null with options from ServiceLocator's authTokenHolder.
     */
    @Override
    public ScreenStruct createSessionOptions() {
        return ServiceLocator.authTokenHolder.mapItem(true, false);
    }

    public DirectionLocation getDirectionLocation() {
        return directionLocation;
    }

    public MovingState getMovingState() {
        return movingState;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isUntracked() {
        return untracked;
    }

    public boolean isMoving() {
        return moving;
    }

    public VehicleStateOptions setDirectionLocation(DirectionLocation directionLocation) {
        this.directionLocation = directionLocation;
        return this;
    }

    public VehicleStateOptions setMovingState(MovingState movingState) {
        this.movingState = movingState;
        // movingState must be non-null, since a switch on a null enum throws NullPointerException.
        // Exactly one flag ends up true: UNTRACKED sets untracked, CONNECTING_WITH_DEVICE sets
        // connecting, and every other state sets moving.
        switch (movingState) {
            case UNTRACKED:
                moving = false;
                untracked = true;
                connecting = false;
                break;
            case CONNECTING_WITH_DEVICE:
                moving = false;
                untracked = false;
                connecting = true;
                break;
            default:
                moving = true;
                untracked = false;
                connecting = false;
                break;
        }
        return this;
    }

}
