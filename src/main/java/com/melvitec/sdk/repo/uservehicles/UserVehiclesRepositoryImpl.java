/*
 * Keeps an in-memory copy of the vehicle list fetched through RemotoApiSync and pushes every new
 * copy to the registered listeners. Create, unlink and update each send their request and then
 * reload the list with forceReload so the cache and the listeners see the change. Create and
 * update then fetch the affected vehicle again by id. Each method turns a RemotoHttpException into
 * a RemotoApiException through an ErrorHandler that maps certain HTTP statuses to specific
 * exception types.
 */
package com.melvitec.sdk.repo.uservehicles;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.model.CreateResponse;
import com.melvitec.sdk.model.Vehicle;
import com.melvitec.sdk.model.VehicleUpdateInfo;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.repo.uservehicles.exception.DevicehasTelematicsException;
import com.melvitec.sdk.repo.uservehicles.exception.GuestCantUpdateCarException;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import static java.net.HttpURLConnection.HTTP_CONFLICT;
import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;

public class UserVehiclesRepositoryImpl implements UserVehiclesRepository {

    private final RemotoApiSync remotoApi;
    private final Gson gson;
    /**
     * A null value means nothing is loaded yet or clear was called, and loadVehicles treats it as
     * a cache miss. An empty list is a real cached value and is returned without going to the
     * network.
     */
    private List<Vehicle> userVehicles = null;

    /**
     * CopyOnWriteArraySet lets setVehiclesAndNotify loop over a snapshot, so a listener may add or
     * remove listeners during a callback without a ConcurrentModificationException. Adding the
     * same listener twice keeps only one entry.
     */
    private final Set<UserVehiclesUpdatesListener> userVehiclesUpdatesListeners =
            new CopyOnWriteArraySet<>();

    public UserVehiclesRepositoryImpl(RemotoApiSync remotoApi, Gson gson) {
        this.remotoApi = remotoApi;
        this.gson = gson;
    }

    /**
     * Stores a read-only view so callers of getVehicles can't change the cache. A null cache is
     * reported to listeners as an empty list, so they never receive null.
     */
    private void setVehiclesAndNotify(List<Vehicle> vehicles) {
        userVehicles = vehicles == null ? null : Collections.unmodifiableList(vehicles);
        for (UserVehiclesUpdatesListener listener : userVehiclesUpdatesListeners) {
            if (userVehicles != null) {
                listener.onVehiclesChanged(userVehicles);
            } else {
                listener.onVehiclesChanged(Collections.emptyList());
            }
        }
    }

    @Override
    public List<Vehicle> getVehicles() throws RemotoApiException {
        return loadVehicles(false);
    }

    @Override
    public List<Vehicle> loadVehicles(boolean forceReload) throws RemotoApiException {
        // Returns from the cache only when a list is present and no reload was asked for. With
        // forceReload true it always makes a network request.
        if (userVehicles != null && !forceReload) {
            return userVehicles;
        }
        try {
            List<Vehicle> vehicles = remotoApi.getVehicles().getResult();
            // Updates the cache and notifies the listeners before returning, so a caller that is
            // also a listener sees the new list twice.
            setVehiclesAndNotify(vehicles);
            return vehicles;
        } catch (RemotoHttpException e) {
            // The builder gets no status mappings here, so every HTTP error goes through the
            // default conversion.
            final ErrorHandler errorHandler = new ErrorHandler.Builder(gson).build();

            throw errorHandler.toApiException(e);
        }
    }

    @Override
    public Vehicle createVehicle(CreateVehicleForm form) throws RemotoApiException {
        try {
            Utils.checkNotNull(form, "createVehicleForm is null");
            final CreateResponse createResponse = remotoApi.createVehicle(form.toUpdateInfo());
            // Reloads the list first so the listeners see the new vehicle. The returned vehicle
            // then comes from a separate request using the id in the create response.
            loadVehicles(true);
            return getVehicle(createResponse.getId());
        } catch (RemotoHttpException e) {
            final ErrorHandler.Builder errorHandlerBuilder =
                    new ErrorHandler.Builder(gson);

            // A 404 becomes NotFoundException, and any other status uses the default conversion.
            errorHandlerBuilder.mapStatus(HTTP_NOT_FOUND, NotFoundException.class);
            throw errorHandlerBuilder.build().toApiException(e);
        }
    }

    @Override
    public void clear() {
        setVehiclesAndNotify(null);
    }

    @Override
    public void unlinkDevice(String deviceId, Boolean deleteTelematic, Boolean deleteProtocol) throws RemotoApiException {
        try {
            Utils.checkStringNotNull(deviceId, "vehicleId is null");
            // The id and the two flags are passed straight to the delete request. The list is
            // reloaded only if the request succeeds.
            remotoApi.deleteVehicle(deviceId, deleteTelematic, deleteProtocol);
            loadVehicles(true);
        } catch (RemotoHttpException e) {
            final ErrorHandler.Builder errorHandlerBuilder =
                    new ErrorHandler.Builder(gson);
            errorHandlerBuilder.mapStatus(HTTP_NOT_FOUND, NotFoundException.class);
            // A 409 becomes DevicehasTelematicsException and a 404 becomes NotFoundException.
            errorHandlerBuilder.mapStatus(HTTP_CONFLICT, DevicehasTelematicsException.class);
            throw errorHandlerBuilder.build().toApiException(e);
        }
    }

    @Override
    public Vehicle getVehicle(String id) throws RemotoApiException {
        try {
            Utils.checkStringNotNull(id, "vehicleId is null");
            // Always asks the API and never reads the cached list, so the result is current even
            // if the cache is stale.
            return remotoApi.getVehicle(id);
        } catch (RemotoHttpException e) {
            final ErrorHandler.Builder errorHandlerBuilder = new ErrorHandler.Builder(gson);
            errorHandlerBuilder.mapStatus(HTTP_NOT_FOUND, NotFoundException.class);
            throw errorHandlerBuilder.build().toApiException(e);
        }
    }

    @Override
    public Vehicle updateVehicle(Vehicle vehicle) throws RemotoApiException {
        try {
            Utils.checkNotNull(vehicle, "vehicle is null");
            Utils.checkStringNotNull(vehicle.getId(), "vehicle#getId() is null");

            // The update body is built from the whole Vehicle, unlike create, which builds it from
            // CreateVehicleForm.toUpdateInfo.
            final VehicleUpdateInfo vehicleUpdateInfo = new VehicleUpdateInfo(vehicle);
            remotoApi.updateVehicle(vehicle.getId(), vehicleUpdateInfo);

            loadVehicles(true);
            return getVehicle(vehicle.getId());
        } catch (RemotoHttpException e) {
            final ErrorHandler.Builder errorHandlerBuilder =
                    new ErrorHandler.Builder(gson);


            // A 403 becomes GuestCantUpdateCarException and a 404 becomes NotFoundException.
            errorHandlerBuilder.mapStatus(HTTP_FORBIDDEN, GuestCantUpdateCarException.class);
            errorHandlerBuilder.mapStatus(HTTP_NOT_FOUND, NotFoundException.class);
            throw errorHandlerBuilder.build().toApiException(e);
        }
    }

    @Override
    public void addUpdatesListener(UserVehiclesUpdatesListener listener) {
        // The listener is not called when it is added. It hears only about later calls to
        // setVehiclesAndNotify.
        userVehiclesUpdatesListeners.add(listener);
    }

    @Override
    public void removeUpdatesListener(UserVehiclesUpdatesListener listener) {
        userVehiclesUpdatesListeners.remove(listener);
    }
}
