package com.melvitec.sdk.repo.vehicle;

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
 * Deferred form of VehicleUsersRepository; each method returns a v, or a b when there is no
 * result, wrapping the matching blocking call.
 */
public interface VehicleUsersRepositoryRx {

    Single<UserPhoneChangeItem> fetchPhoneChangeAsync(String vehicleId, String userId, String callId);

    /**
     * Completes with no value once the user is removed and the list is refreshed.
     */
    Completable removeUserAsync(String vehicleId, String userId);

    Single<List<UserVehicleAccess>> getVehicleUsersAsync(String vehicleId);

    Single<UserResponseItem> getUserAsync(String vehicleId, String userId);

    Single<UserVehicleAccess> addUserAsync(String vehicleId, String phoneNumber);

    /**
     * forceRefresh has the same meaning as in the blocking loadVehicleUsers.
     */
    Single<List<UserVehicleAccess>> loadVehicleUsersAsync(String vehicleId, boolean forceRefresh);

    Single<ServiceHistoryResponseV1> getServiceHistoryAsync(String vehicleId, int take, int skip, Instant startDate, Instant endDate);

    Single<ServiceHistoryItemV1> getServiceHistoryItemAsync(String vehicleId, String itemId);
}
