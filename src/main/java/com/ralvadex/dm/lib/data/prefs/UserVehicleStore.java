package com.ralvadex.dm.lib.data.prefs;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.repo.uservehicles.CreateVehicleForm;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import g.a.b;
import g.a.o;
import g.a.v;

import java.util.List;

/**
 * Source of the user's vehicles and the current selection that drives UserSession roles.
 */
public interface UserVehicleStore {

    b clear();

    b saveVehicleSettings(final String vehicleId, Boolean autoUpload, Boolean autoUpdate);

    v<UserVehicle> fetchVehicle(String id);

    /**
     * This method fetches current user selection vehicle.
     * That method will trigger fetching all user vehicles if nothing is selected yet.
     * That method pick vehicle for selection based on app logic:
     * 1. Last selected vehicle
     * 2. Vehicle with telematics
     * 3. First vehicle in the list
     */
    v<Optional<UserVehicle>> fetchSelection();

    o<List<UserVehicle>> observeVehicles();

    v<List<UserVehicle>> fetchForDealer(Dealer dealer);

    v<UserVehicle> updateVehicle(UserVehicle vehicle);

    o<Optional<UserVehicle>> observeSelection();

    /**
     * Checks if any vehicle of the collection has telematics.
     */
    v<Boolean> hasTelematics();

    /**
     * This method will trigger current vehicle update in observeSelection.
     */
    void selectVehicle(UserVehicle vehicle);

    o<List<UserVehicle>> observeForDealer(Dealer dealer);

    v<List<UserVehicle>> fetchVehicles();

    /**
     * This method reloads vehicles and updates the current selection.
     */
    v<List<UserVehicle>> refreshVehicles(boolean forceCall);

    v<UserVehicle> createVehicle(CreateVehicleForm form);
}
