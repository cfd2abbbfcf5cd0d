/*
 * Synchronous API for the signed-in user's vehicle list and single vehicles. Calls block and
 * report failures as RemotoApiException. Listeners registered here hear about every replacement of
 * the cached list.
 */
package com.melvitec.sdk.repo.uservehicles;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.Vehicle;

import java.util.List;

public interface UserVehiclesRepository {

    List<Vehicle> getVehicles() throws RemotoApiException;

    List<Vehicle> loadVehicles(boolean forceReload) throws RemotoApiException;

    Vehicle createVehicle(CreateVehicleForm form) throws RemotoApiException;

    void clear();

    void unlinkDevice(String deviceId, Boolean deleteTelematic, Boolean deleteProtocol)
            throws RemotoApiException;

    Vehicle getVehicle(String id) throws RemotoApiException;

    Vehicle updateVehicle(Vehicle vehicle) throws RemotoApiException;

    void addUpdatesListener(UserVehiclesUpdatesListener listener);

    void removeUpdatesListener(UserVehiclesUpdatesListener listener);

    /**
     * UserVehiclesRepositoryImpl calls this with an unmodifiable list after each load, or with an
     * empty list after clear, and never with null.
     */
    interface UserVehiclesUpdatesListener {
        void onVehiclesChanged(List<Vehicle> vehicles);
    }
}
