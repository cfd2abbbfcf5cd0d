package com.melvitec.sdk.repo.vehicle;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.ServiceHistoryItemV1;
import com.melvitec.sdk.model.ServiceHistoryResponseV1;
import com.melvitec.sdk.model.UserPhoneChangeItem;
import com.melvitec.sdk.model.UserResponseItem;
import com.melvitec.sdk.model.UserVehicleAccess;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * Contract for vehicle user access and service history; every method is blocking and reports HTTP
 * failures as RemotoApiException subclasses.
 */
public interface VehicleUsersRepository {

    /**
     * Fetches user account connect phone change call and updates user list
     *
     * @return information about phone
     * @throws GuestHasNotAccessException failed with Http - 403 status
     * @throws NotFoundException          failed with Http - 404 status
     */
    UserPhoneChangeItem fetchPhoneChange(String vehicleId, String userId, String callId) throws RemotoApiException;

    /**
     * Fetches information about user
     *
     * @param vehicleId the vehicle ID of the vehicle to which the user belongs
     * @param userId    the user ID
     * @throws GuestHasNotAccessException failed with Http - 403 status
     * @throws NotFoundException          failed with Http - 404 status
     */
    UserResponseItem getUser(String vehicleId, String userId) throws RemotoApiException;

    /**
     * Removes a user from a vehicle by the provided vehicle ID and user ID
     * and updates user list
     *
     * @param vehicleId the vehicle ID of the vehicle that the user should be removed from
     * @param userId    the user ID of the user to remove
     * @throws GuestHasNotAccessException failed with Http - 403 status
     * @throws NotFoundException          failed with Http - 404 status
     */
    void removeUser(String vehicleId, String userId) throws RemotoApiException;

    /**
     * Returns cached list of users in a vehicle, loading it if it is not cached yet
     *
     * @return list of users
     * @throws GuestHasNotAccessException failed with Http - 403 status
     * @throws NotFoundException          failed with Http - 404 status
     */
    List<UserVehicleAccess> getVehicleUsers(String vehicleId) throws RemotoApiException;

    /**
     * Adds user to vehicle and updates user list
     *
     * @return the added user's entry from the updated user list
     * @throws GuestHasNotAccessException failed with Http - 403 status
     * @throws NotFoundException          failed with Http - 404 status
     */
    UserVehicleAccess addUser(String vehicleId, String phoneNumber) throws RemotoApiException;

    /**
     * Loads list of users in a vehicle
     *
     * @param forceRefresh if user list should be fetched from server immediately or from cache
     * @return list of users
     * @throws GuestHasNotAccessException failed with Http - 403 status
     * @throws NotFoundException          failed with Http - 404 status
     */
    List<UserVehicleAccess> loadVehicleUsers(String vehicleId, boolean forceRefresh) throws RemotoApiException;

    /**
     * Fetches service history records
     *
     * @return service history records
     * @throws ServiceHistoryException             failed with Http - 409 status
     * @throws NotFoundException                   failed with Http - 404 status
     * @throws ServiceHistoryForbiddenErrorResponse failed with Http - 403 status
     */
    ServiceHistoryResponseV1 getServiceHistory(String vehicleId, int take, int skip, Instant startDate, Instant endDate) throws RemotoApiException;

    /**
     * Fetches a single service history record
     *
     * @return service history record
     * @throws NotFoundException                   failed with Http - 404 status
     */
    ServiceHistoryItemV1 getServiceHistoryItem(String vehicleId, String historyItemId) throws RemotoApiException;


    /**
     * Listener registered per vehicle ID; it is notified each time that vehicle's user list is
     * stored in the cache, including on forced refreshes.
     */
    interface VehicleUsersUpdatesListener {
        /**
         * Called when vehicle users are fetched or changed.
         */
        void onUsersUpdated(List<UserVehicleAccess> users);
    }
}
