package com.melvitec.sdk.repo.vehicle;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.ServiceHistoryItemV1;
import com.melvitec.sdk.model.ServiceHistoryResponseV1;
import com.melvitec.sdk.model.UserPhoneChangeItem;
import com.melvitec.sdk.model.UserResponseItem;
import com.melvitec.sdk.model.UserVehicleAccess;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.threeten.bp.Instant;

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

    private ServiceHistoryResponseV1 getServiceHistory(String vehicleId, int take, int skip, Instant startDate, Instant endDate)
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
    public Single<UserPhoneChangeItem> fetchPhoneChangeAsync(String vehicleId, String userId, String callId) {
        // Each subscription runs the call again, and for user-changing methods that means another
        // server request.
        return Single.fromCallable(() -> fetchPhoneChange(vehicleId, userId, callId));
    }

    @Override
    public Completable removeUserAsync(String vehicleId, String userId) {
        // Each subscription sends its own delete and refresh request.
        return Completable.fromAction(() -> removeUser(vehicleId, userId));
    }

    @Override
    public Single<List<UserVehicleAccess>> getVehicleUsersAsync(String vehicleId) {
        return Single.fromCallable(() -> getVehicleUsers(vehicleId));
    }

    @Override
    public Single<UserResponseItem> getUserAsync(String vehicleId, String userId) {
        return Single.fromCallable(() -> getUser(vehicleId, userId));
    }

    @Override
    public Single<UserVehicleAccess> addUserAsync(String vehicleId, String phoneNumber) {
        return Single.fromCallable(() -> addUser(vehicleId, phoneNumber));
    }

    @Override
    public Single<List<UserVehicleAccess>> loadVehicleUsersAsync(String vehicleId, boolean forceRefresh) {
        return Single.fromCallable(() -> loadVehicleUsers(vehicleId, forceRefresh));
    }

    @Override
    public Single<ServiceHistoryResponseV1> getServiceHistoryAsync(String vehicleId, int take, int skip, Instant startDate, Instant endDate) {
        return Single.fromCallable(() -> getServiceHistory(vehicleId, take, skip, startDate, endDate));
    }

    @Override
    public Single<ServiceHistoryItemV1> getServiceHistoryItemAsync(String vehicleId, String itemId) {
        return Single.fromCallable(() -> getServiceHistoryItem(vehicleId, itemId));
    }
}
