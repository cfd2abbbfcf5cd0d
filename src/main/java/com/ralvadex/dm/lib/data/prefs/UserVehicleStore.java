package com.ralvadex.dm.lib.data.prefs;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.repo.uservehicles.CreateVehicleForm;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Source of the user's vehicles and the current selection that drives UserSession roles.
 */
public interface UserVehicleStore {

    Completable clear();

    Completable saveVehicleSettings(final String vehicleId, Boolean autoUpload, Boolean autoUpdate);

    Single<UserVehicle> fetchVehicle(String id);

    /**
     * This method fetches current user selection vehicle.
     * That method will trigger fetching all user vehicles if nothing is selected yet.
     * That method pick vehicle for selection based on app logic:
     * 1. Last selected vehicle
     * 2. Vehicle with telematics
     * 3. First vehicle in the list
     */
    Single<Optional<UserVehicle>> fetchSelection();

    /**
     * The selected vehicle, as fetchSelection picks it.
     */
    default Single<Optional<UserVehicle>> getCurrentVehicle() {
        return fetchSelection();
    }

    Observable<List<UserVehicle>> observeVehicles();

    Single<List<UserVehicle>> fetchForDealer(Dealer dealer);

    Single<UserVehicle> updateVehicle(UserVehicle vehicle);

    Observable<Optional<UserVehicle>> observeSelection();

    /**
     * Checks if any vehicle of the collection has telematics.
     */
    Single<Boolean> hasTelematics();

    /**
     * This method will trigger current vehicle update in observeSelection.
     */
    void selectVehicle(UserVehicle vehicle);

    Observable<List<UserVehicle>> observeForDealer(Dealer dealer);

    Single<List<UserVehicle>> fetchVehicles();

    /**
     * The same list under the name the vehicle screens read it by.
     */
    default Single<List<UserVehicle>> getVehicles() {
        return fetchVehicles();
    }

    /**
     * This method reloads vehicles and updates the current selection.
     */
    Single<List<UserVehicle>> refreshVehicles(boolean forceCall);

    /**
     * Reloads the vehicles as refreshVehicles does and completes when the selection is updated.
     */
    default Completable reloadVehicles(boolean forceCall) {
        return refreshVehicles(forceCall).ignoreElement();
    }

    Single<UserVehicle> createVehicle(CreateVehicleForm form);
}
