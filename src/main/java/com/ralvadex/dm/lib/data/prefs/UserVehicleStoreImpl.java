/*
 * Keeps the user's vehicle list and the current selection. The list comes from the SDK vehicles
 * repository mapped to UserVehicle, and the selection lives in a BehaviorSubject that starts
 * empty. refreshVehicles reloads the list and picks a selection in onVehiclesLoaded.
 * fetchSelection triggers that reload while nothing is selected, and selectVehicle sets a choice
 * directly. The selected id is kept in AppPreferences2 so that a reload can find the same vehicle
 * again.
 */
package com.ralvadex.dm.lib.data.prefs;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.repo.uservehicles.CreateVehicleForm;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.extensions.DealerUtils;
import com.ralvadex.dm.lib.extensions.UserVehicleMapper;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import io.reactivex.Completable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

public class UserVehicleStoreImpl implements UserVehicleStore {

    /**
     * Stays empty until vehicles are loaded or one is selected. clear() empties it again.
     */
    private final BehaviorSubject<Optional<UserVehicle>> selectionSubject;

    private final UserVehiclesRepositoryRx vehicleRepo;

    private final AppPreferences2 prefs;

    public UserVehicleStoreImpl(UserVehiclesRepositoryRx vehicleRepo, AppPreferences2 prefs) {
        this.selectionSubject = BehaviorSubject.createDefault(Optional.empty());
        this.vehicleRepo = vehicleRepo;
        this.prefs = prefs;
    }

    /**
     * A null dealer returns the input list itself. Otherwise the result keeps only vehicles whose
     * model brand is non-null and sold by the dealer, in their original order.
     */
    private List<UserVehicle> filterByDealer(List<UserVehicle> vehicles, Dealer dealer) {
        if (dealer != null) {
            final List<UserVehicle> dealerVehicles = new ArrayList<>();
            for (final UserVehicle vehicle : vehicles) {
                if (vehicle.getModel().getBrand() != null && DealerUtils.hasBrand(dealer, vehicle.getModel().getBrand().getId())) {
                    dealerVehicles.add(vehicle);
                }
            }
            return dealerVehicles;
        } else {
            return vehicles;
        }
    }

    private void clearCache() {
        selectionSubject.onNext(Optional.empty());
    }

    /**
     * A present selection is returned without loading. An empty one forces a reload, whose
     * onVehiclesLoaded pushes a new selection into the subject that fetchSelection is still
     * subscribed to.
     */
    private SingleSource<Optional<UserVehicle>> loadVehicles(Optional<UserVehicle> selection) {
        if (selection.isPresent()) {
            return Single.just(selection);
        } else {
            return refreshVehicles(true)
                    .ignoreElement()
                    .andThen(Single.just(selectionSubject.getValue()));
        }
    }

    private List<UserVehicle> selectByDealer(Dealer dealer, List<UserVehicle> vehicles) {
        return filterByDealer(vehicles, dealer);
    }

    private List<UserVehicle> selectDealerVehicles(final Dealer dealer, List<UserVehicle> vehicles) {
        return filterByDealer(vehicles, dealer);
    }

    @Override
    public Single<List<UserVehicle>> fetchVehicles() {
        // Reads the list without touching the selection. Only refreshVehicles reselects.
        return vehicleRepo.getVehicles()
                .map(UserVehicleMapper::toUserVehicles);
    }

    @Override
    public Single<List<UserVehicle>> refreshVehicles(boolean forceCall) {
        // Every successful load reselects through onVehiclesLoaded, whether or not the call was
        // forced.
        return vehicleRepo.loadVehicles(forceCall)
                .map(UserVehicleMapper::toUserVehicles)
                .doOnSuccess(this::onVehiclesLoaded);
    }

    @Override
    public Single<UserVehicle> createVehicle(CreateVehicleForm form) {
        return vehicleRepo.createVehicle(form).map(UserVehicle::new);
    }

    @Override
    public Completable clear() {
        // The selection is emptied first and stays empty even if the repository clear fails.
        return Completable.fromAction(this::clearCache)
                .andThen(vehicleRepo.clear());
    }

    @Override
    public Completable saveVehicleSettings(String vehicleId, Boolean autoUpload, Boolean autoUpdate) {
        return vehicleRepo.unlinkDevice(vehicleId, autoUpload, autoUpdate);
    }

    @Override
    public Single<UserVehicle> fetchVehicle(String id) {
        return vehicleRepo.getVehicle(id).map(UserVehicle::new);
    }

    @Override
    public Single<Optional<UserVehicle>> fetchSelection() {
        // firstOrError makes this complete after one value instead of following later selection
        // changes.
        return selectionSubject.flatMapSingle(this::loadVehicles).firstOrError();
    }

    @Override
    public Observable<List<UserVehicle>> observeVehicles() {
        return vehicleRepo.observeVehicles().map(UserVehicleMapper::toUserVehicles);
    }

    @Override
    public Single<List<UserVehicle>> fetchForDealer(Dealer dealer) {
        return fetchVehicles().map(v -> selectByDealer(dealer, v));
    }

    @Override
    public Single<UserVehicle> updateVehicle(UserVehicle vehicle) {
        return vehicleRepo.updateVehicle(vehicle.getVehicle()).map(UserVehicle::new);
    }

    @Override
    public Observable<Optional<UserVehicle>> observeSelection() {
        return selectionSubject.hide();
    }

    @Override
    public Single<Boolean> hasTelematics() {
        // True if at least one vehicle is connected. An empty list gives false.
        return fetchVehicles().map(list -> {
            boolean has = false;
            for (UserVehicle vehicle : list) {
                if (vehicle.isConnected()) {
                    has = true;
                }
            }
            return has;
        });
    }

    @Override
    public void selectVehicle(UserVehicle vehicle) {
        // Storing a null id makes the next reload fall back to the VIN rule or the first vehicle.
        if (vehicle != null) {
            prefs.setCurrentVehicleId(vehicle.getId());
        } else {
            prefs.setCurrentVehicleId(null);
        }
        selectionSubject.onNext(Optional.ofNullable(vehicle));
    }

    @Override
    public Observable<List<UserVehicle>> observeForDealer(Dealer dealer) {
        return observeVehicles().map(v -> selectDealerVehicles(dealer, v));
    }

    /**
     * Example: with a stored id B and vehicles A and B, B is kept. With a stored id X that is not
     * in the list, the last vehicle with a VIN is chosen and its id saved. With no stored id, the
     * pick is not saved. With no VINs the first vehicle is chosen, and an empty list clears the
     * selection. Each vehicle with a VIN overwrites the telematics id, so the last one wins.
     */
    protected void onVehiclesLoaded(List<UserVehicle> vehicles) {
        String currentId = prefs.getCurrentVehicleId();
        UserVehicle current = null;
        UserVehicle telematicsVehicle = null;
        for (UserVehicle vehicle : vehicles) {
            if (vehicle.getId().equals(currentId)) {
                current = vehicle;
            }
            if (vehicle.getVin() != null) {
                prefs.setTelematicsCarId(vehicle.getId());
                telematicsVehicle = vehicle;
            }
        }
        if (current == null) {
            current = telematicsVehicle;
        }
        if (current == null && !vehicles.isEmpty()) {
            current = vehicles.get(0);
        }
        if (currentId != null && current != null) {
            prefs.setCurrentVehicleId(current.getId());
        }
        selectionSubject.onNext(Optional.ofNullable(current));
    }
}
