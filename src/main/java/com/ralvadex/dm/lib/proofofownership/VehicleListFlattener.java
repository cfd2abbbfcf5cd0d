package com.ralvadex.dm.lib.proofofownership;

import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import java.util.List;

// Hands the vehicle list back as an Iterable so each vehicle is emitted on its own.
public final class VehicleListFlattener implements io.reactivex.functions.Function<List<UserVehicle>, List<UserVehicle>> {

    public static final VehicleListFlattener INSTANCE = new VehicleListFlattener();

    private VehicleListFlattener() {
    }

    /**
     * Hands the same list back unchanged so a flattening operator can walk it as an Iterable and
     * emit each vehicle separately.
     */
    @Override
    public List<UserVehicle> apply(List<UserVehicle> vehicles) {
        return vehicles;
    }
}
