/*
 * Immutable list item that pairs a UserVehicle with an editable flag; VehicleAdapter uses the flag
 * to choose the row's icon and click actions.
 */
package com.ralvadex.dm.lib.features.cars.ui;

import com.ralvadex.dm.lib.app.model.BaseItem;
import com.ralvadex.dm.lib.extensions.UserVehicleMapper;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

/**
 * List item for a user's vehicle.
 */
public class VehicleItem extends BaseItem {

    private final UserVehicle vehicle;

    private final boolean editable;

    public VehicleItem(final UserVehicle vehicle, boolean editable) {
        this.vehicle = vehicle;
        this.editable = editable;
    }

    public UserVehicle getVehicle() {
        return vehicle;
    }

    public String getImageUrl() {
        // Computed from the vehicle on each call rather than stored; VehicleAdapter treats the
        // same mapper result as possibly null.
        return UserVehicleMapper.getVehicleImageUrl(vehicle);
    }

    public boolean hasAttachment() {
        return vehicle.getMembershipId() != null;
    }

    public boolean isEditable() {
        return editable;
    }
}
