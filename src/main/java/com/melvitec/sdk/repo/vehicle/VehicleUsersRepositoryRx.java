package com.melvitec.sdk.repo.vehicle;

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
 * Deferred form of VehicleUsersRepository; each method returns a v, or a b when there is no
 * result, wrapping the matching blocking call.
 */
public interface VehicleUsersRepositoryRx {

    v<UserPhoneChangeItem> fetchPhoneChangeAsync(String vehicleId, String userId, String callId);

    /**
     * Completes with no value once the user is removed and the list is refreshed.
     */
    b removeUserAsync(String vehicleId, String userId);

    v<List<UserVehicleAccess>> getVehicleUsersAsync(String vehicleId);

    v<UserResponseItem> getUserAsync(String vehicleId, String userId);

    v<UserVehicleAccess> addUserAsync(String vehicleId, String phoneNumber);

    /**
     * forceRefresh has the same meaning as in the blocking loadVehicleUsers.
     */
    v<List<UserVehicleAccess>> loadVehicleUsersAsync(String vehicleId, boolean forceRefresh);

    v<ServiceHistoryResponseV1> getServiceHistoryAsync(String vehicleId, int take, int skip, d_2 startDate, d_2 endDate);

    v<ServiceHistoryItemV1> getServiceHistoryItemAsync(String vehicleId, String itemId);
}
