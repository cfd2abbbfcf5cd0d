package com.melvitec.sdk.repo.uservehicles;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.Vehicle;

import g.a.b;
import g.a.b0.d_2;
import g.a.o;
import g.a.p;
import g.a.v;

import java.util.List;

/**
 * Every call is deferred, so work runs on the subscriber's scheduler each time it subscribes.
 */
public class UserVehiclesRepositoryRxImpl implements UserVehiclesRepositoryRx {

    private final UserVehiclesRepository userVehiclesRepository;

    public UserVehiclesRepositoryRxImpl(UserVehiclesRepository userVehiclesRepository) {
        this.userVehiclesRepository = userVehiclesRepository;
    }

    private Vehicle createVehicleBlocking(CreateVehicleForm form) throws RemotoApiException {
        return userVehiclesRepository.createVehicle(form);
    }

    private void clearBlocking() {
        userVehiclesRepository.clear();
    }

    private Vehicle getVehicleBlocking(String id) throws RemotoApiException {
        return userVehiclesRepository.getVehicle(id);
    }

    private List<Vehicle> getVehiclesBlocking() throws RemotoApiException {
        return userVehiclesRepository.getVehicles();
    }

    private List<Vehicle> loadVehiclesBlocking(boolean forceReload) throws RemotoApiException {
        return userVehiclesRepository.loadVehicles(forceReload);
    }

    @Override
    public v<List<Vehicle>> getVehicles() {
        return v.v(this::getVehiclesBlocking);
    }

    @Override
    public v<List<Vehicle>> loadVehicles(boolean forceReload) {
        return v.v(() -> loadVehiclesBlocking(forceReload));
    }

    @Override
    public v<Vehicle> createVehicle(CreateVehicleForm form) {
        return v.v(() -> createVehicleBlocking(form));
    }

    @Override
    public b clear() {
        return b.w(this::clearBlocking);
    }

    /**
     * Detaches from the repository and completes the stream if it is still active, so downstream
     * sees completion on teardown.
     */
    private void disposeListener(UserVehiclesRepository.UserVehiclesUpdatesListener userVehiclesUpdatesListener,
            p<List<Vehicle>> emitter) {
        userVehiclesRepository.removeUpdatesListener(userVehiclesUpdatesListener);
        if (!emitter.d()) {
            emitter.onComplete();
        }
    }

    private void subscribeVehicles(p<List<Vehicle>> emitter) {
        final UserVehiclesRepository.UserVehiclesUpdatesListener userVehiclesUpdatesListener =
                emitter::e;
        // The cancel action is registered before the listener is added, so a disposal at any point
        // still removes the listener.
        emitter.c(d_2.d(() -> disposeListener(userVehiclesUpdatesListener, emitter)));
        try {
            // The first item comes from the cache or a load. The listener is added only
            // afterwards, so a change made between the two calls is missed. If the load fails, no
            // listener is added and the stream errors.
            emitter.e(userVehiclesRepository.getVehicles());
            userVehiclesRepository.addUpdatesListener(userVehiclesUpdatesListener);
        } catch (RemotoApiException e) {
            emitter.a(e);
        }
    }

    @Override
    public o<List<Vehicle>> observeVehicles() {
        return o.y(this::subscribeVehicles);
    }

    @Override
    public b unlinkDevice(String deviceId, Boolean deleteTelematic, Boolean deleteProtocol) {
        return b.w(() -> unlinkDeviceBlocking(deviceId, deleteTelematic, deleteProtocol));
    }

    private void unlinkDeviceBlocking(String deviceId, Boolean deleteTelematic, Boolean deleteProtocol) throws RemotoApiException {
        userVehiclesRepository.unlinkDevice(deviceId, deleteTelematic, deleteProtocol);
    }

    @Override
    public v<Vehicle> getVehicle(String id) {
        return v.v(() -> getVehicleBlocking(id));
    }

    @Override
    public v<Vehicle> updateVehicle(Vehicle vehicle) {
        return v.v(() -> updateVehicleBlocking(vehicle));
    }

    private Vehicle updateVehicleBlocking(Vehicle vehicle) throws RemotoApiException {
        return userVehiclesRepository.updateVehicle(vehicle);
    }
}
