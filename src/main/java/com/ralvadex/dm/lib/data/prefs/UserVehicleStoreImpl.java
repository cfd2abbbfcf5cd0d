package com.ralvadex.dm.lib.data.prefs;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.repo.uservehicles.CreateVehicleForm;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.extensions.DealerUtils;
import com.ralvadex.dm.lib.extensions.UserVehicleMapper;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import g.a.b;
import g.a.j0.a;
import g.a.o;
import g.a.v;
import g.a.z;

import java.util.ArrayList;
import java.util.List;

public class UserVehicleStoreImpl implements UserVehicleStore {

    /**
     * Current selection; empty means nothing has been selected or loaded yet.
     */
    private final a<Optional<UserVehicle>> selectionSubject;

    private final UserVehiclesRepositoryRx vehicleRepo;

    private final AppPreferences2 prefs;

    public UserVehicleStoreImpl(UserVehiclesRepositoryRx vehicleRepo, AppPreferences2 prefs) {
        this.selectionSubject = a.V0(Optional.empty());
        this.vehicleRepo = vehicleRepo;
        this.prefs = prefs;
    }

    private List<UserVehicle> filterByDealer(List<UserVehicle> vehicles, Dealer dealer) {
        if (dealer != null) {
            final List<UserVehicle> dealerVehicles = new ArrayList<>();
            for (final UserVehicle vehicle : vehicles) {
                // Vehicles without a brand are always excluded when a dealer is given; a null
                // dealer returns the list as is.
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
        selectionSubject.e(Optional.empty());
    }

    /**
     * An empty selection triggers a forced reload, which sets the selection through
     * onVehiclesLoaded before it is read back.
     */
    private z<Optional<UserVehicle>> loadVehicles(Optional<UserVehicle> selection) {
        if (selection.isPresent()) {
            return v.x(selection);
        } else {
            return refreshVehicles(true)
                    .w()
                    .e(v.x(selectionSubject.W0()));
        }
    }

    private List<UserVehicle> selectByDealer(Dealer dealer, List<UserVehicle> vehicles) {
        return filterByDealer(vehicles, dealer);
    }

    private List<UserVehicle> selectDealerVehicles(final Dealer dealer, List<UserVehicle> vehicles) {
        return filterByDealer(vehicles, dealer);
    }

    @Override
    public v<List<UserVehicle>> fetchVehicles() {
        return vehicleRepo.getVehicles()
                .y(UserVehicleMapper::toUserVehicles);
    }

    @Override
    public v<List<UserVehicle>> refreshVehicles(boolean forceCall) {
        return vehicleRepo.loadVehicles(forceCall)
                .y(UserVehicleMapper::toUserVehicles)
                .o(this::onVehiclesLoaded);
    }

    @Override
    public v<UserVehicle> createVehicle(CreateVehicleForm form) {
        return vehicleRepo.createVehicle(form).y(UserVehicle::new);
    }

    @Override
    public b clear() {
        return b.w(this::clearCache)
                .c(vehicleRepo.clear());
    }

    @Override
    public b saveVehicleSettings(String vehicleId, Boolean autoUpload, Boolean autoUpdate) {
        return vehicleRepo.unlinkDevice(vehicleId, autoUpload, autoUpdate);
    }

    @Override
    public v<UserVehicle> fetchVehicle(String id) {
        return vehicleRepo.getVehicle(id).y(UserVehicle::new);
    }

    @Override
    public v<Optional<UserVehicle>> fetchSelection() {
        // Uses only the first selection value, loading vehicles if it is empty.
        return selectionSubject.a0(this::loadVehicles).U();
    }

    @Override
    public o<List<UserVehicle>> observeVehicles() {
        return vehicleRepo.observeVehicles().k0(UserVehicleMapper::toUserVehicles);
    }

    @Override
    public v<List<UserVehicle>> fetchForDealer(Dealer dealer) {
        return fetchVehicles().y(v -> selectByDealer(dealer, v));
    }

    @Override
    public v<UserVehicle> updateVehicle(UserVehicle vehicle) {
        return vehicleRepo.updateVehicle(vehicle.toVehicle()).y(UserVehicle::new);
    }

    @Override
    public o<Optional<UserVehicle>> observeSelection() {
        return selectionSubject.f0();
    }

    @Override
    public v<Boolean> hasTelematics() {
        return fetchVehicles().y(list -> {
            boolean has = false;
            // Loop keeps going after a match; the result is true if any vehicle is connected, and
            // false for an empty list.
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
        if (vehicle != null) {
            prefs.setCurrentVehicleId(vehicle.getId());
        } else {
            prefs.setCurrentVehicleId(null);
        }
        selectionSubject.e(Optional.ofNullable(vehicle));
    }

    @Override
    public o<List<UserVehicle>> observeForDealer(Dealer dealer) {
        return observeVehicles().k0(v -> selectDealerVehicles(dealer, v));
    }

    /**
     * Selection priority: the stored current id, then the last vehicle with telematics, then the
     * first vehicle, then empty.
     */
    protected void onVehiclesLoaded(List<UserVehicle> vehicles) {
        String currentId = prefs.getCurrentVehicleId();
        UserVehicle current = null;
        UserVehicle telematicsVehicle = null;
        for (UserVehicle vehicle : vehicles) {
            if (vehicle.getId().equals(currentId)) {
                current = vehicle;
            }
            // With several telematics vehicles, the last one wins both as telematics car id and as
            // fallback.
            if (vehicle.getTelematics() != null) {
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
        // The chosen id is persisted only when an id was already stored, so a first load does not
        // save the fallback choice.
        if (currentId != null && current != null) {
            prefs.setCurrentVehicleId(current.getId());
        }
        selectionSubject.e(Optional.ofNullable(current));
    }
}
