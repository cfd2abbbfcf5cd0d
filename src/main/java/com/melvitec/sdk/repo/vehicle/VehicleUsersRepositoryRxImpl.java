package com.melvitec.sdk.repo.vehicle;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.ServiceHistoryItemV1;
import com.melvitec.sdk.model.ServiceHistoryResponseV1;
import com.melvitec.sdk.model.UserPhoneChangeItem;
import com.melvitec.sdk.model.UserResponseItem;
import com.melvitec.sdk.model.UserVehicleAccess;

import g.a.b;
import g.a.v;

import java.util.List;

import org.threeten.bp.d_2;

/**
 * Adapter that defers each blocking repository call into a lambda, so nothing runs when a method
 * is called. Which thread does the work is set by the subscriber.
 */
public class VehicleUsersRepositoryRxImpl implements VehicleUsersRepositoryRx {
    private final VehicleUsersRepository repository;

    public VehicleUsersRepositoryRxImpl(VehicleUsersRepository repository) {
        this.repository = repository;
    }

    /**
     * These private forwarders let the lambdas below call methods that throw checked
     * RemotoApiException.
     */
    private UserVehicleAccess addUser(String vehicleId, String phoneNumber) throws RemotoApiException{
        return repository.addUser(vehicleId, phoneNumber);
    }

    private ServiceHistoryItemV1 getServiceHistoryItem(String vehicleId, String itemId) throws RemotoApiException{
        return repository.getServiceHistoryItem(vehicleId, itemId);
    }

    private ServiceHistoryResponseV1 getServiceHistory(String vehicleId, int take, int skip, d_2 startDate, d_2 endDate)
            throws RemotoApiException {
        return repository.getServiceHistory(vehicleId, take, skip, startDate, endDate);
    }

    private UserResponseItem getUser(String vehicleId, String userId) throws RemotoApiException{
        return repository.getUser(vehicleId, userId);
    }

    private UserPhoneChangeItem fetchPhoneChange(String vehicleId, String userId, String callId)
            throws RemotoApiException{
        return repository.fetchPhoneChange(vehicleId, userId, callId);
    }

    /**
     * Raw List is returned here; the caller's generic v type restores the element type unchecked.
     */
    private List getVehicleUsers(String vehicleId) throws RemotoApiException{
        return repository.getVehicleUsers(vehicleId);
    }

    private List loadVehicleUsers(String vehicleId, boolean forceRefresh) throws RemotoApiException{
        return repository.loadVehicleUsers(vehicleId, forceRefresh);
    }

    private void removeUser(String vehicleId, String userId) throws RemotoApiException{
        repository.removeUser(vehicleId, userId);
    }


    @Override
    public v<UserPhoneChangeItem> fetchPhoneChangeAsync(String vehicleId, String userId, String callId) {
        // Each subscription runs the call again, and for user-changing methods that means another
        // server request.
        return v.v(() -> fetchPhoneChange(vehicleId, userId, callId));
    }

    @Override
    public b removeUserAsync(String vehicleId, String userId) {
        // Each subscription sends its own delete and refresh request.
        return b.w(() -> removeUser(vehicleId, userId));
    }

    @Override
    public v<List<UserVehicleAccess>> getVehicleUsersAsync(String vehicleId) {
        return v.v(() -> getVehicleUsers(vehicleId));
    }

    @Override
    public v<UserResponseItem> getUserAsync(String vehicleId, String userId) {
        return v.v(() -> getUser(vehicleId, userId));
    }

    @Override
    public v<UserVehicleAccess> addUserAsync(String vehicleId, String phoneNumber) {
        return v.v(() -> addUser(vehicleId, phoneNumber));
    }

    @Override
    public v<List<UserVehicleAccess>> loadVehicleUsersAsync(String vehicleId, boolean forceRefresh) {
        return v.v(() -> loadVehicleUsers(vehicleId, forceRefresh));
    }

    @Override
    public v<ServiceHistoryResponseV1> getServiceHistoryAsync(String vehicleId, int take, int skip, d_2 startDate, d_2 endDate) {
        return v.v(() -> getServiceHistory(vehicleId, take, skip, startDate, endDate));
    }

    @Override
    public v<ServiceHistoryItemV1> getServiceHistoryItemAsync(String vehicleId, String itemId) {
        return v.v(() -> getServiceHistoryItem(vehicleId, itemId));
    }
}
