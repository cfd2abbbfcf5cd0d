/*
 * Keeps a per-vehicle in-memory cache of user lists on top of a blocking remote API, and tells
 * per-vehicle listeners whenever that cache is refilled. Calls that change a vehicle's users (add,
 * remove, phone-change fetch) first call the server and then force a reload through
 * loadVehicleUsers(id, true). That reload stores the fresh list with cacheVehicleUsers and passes
 * it to listeners. Single-user and service-history reads go straight to the API and are not
 * cached. Each method turns a RemotoHttpException into a RemotoApiException through an
 * ErrorHandler built for that call, with 403 and 404 mapped, plus 409 for service history.
 */
package com.melvitec.sdk.repo.vehicle;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.model.ServiceHistoryForbiddenErrorResponse;
import com.melvitec.sdk.model.ServiceHistoryItemV1;
import com.melvitec.sdk.model.ServiceHistoryResponseV1;
import com.melvitec.sdk.model.UserPhoneChangeItem;
import com.melvitec.sdk.model.UserResponseItem;
import com.melvitec.sdk.model.UserVehicleAccess;
import com.melvitec.sdk.model.UserVehicleRequest;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.repo.uservehicles.exception.GuestHasNotAccessException;
import com.melvitec.sdk.repo.vehicle.exception.ServiceHistoryException;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.Instant;

public class VehicleUsersRepositoryImpl implements VehicleUsersRepository {
    /**
     * Blocking client; its RemotoHttpException is caught in every method below and converted
     * rather than rethrown as is.
     */
    private final RemotoApiSync remotoApi;
    /**
     * Handed to each ErrorHandler.Builder created in the catch blocks.
     */
    private final Gson gson;
    /**
     * Vehicle ID to the last fetched user list; a null lookup is what loadVehicleUsers treats as
     * "not loaded yet".
     */
    private final Map<String, List<UserVehicleAccess>> vehicleUsersCache;
    /**
     * Vehicle ID to the listeners that cacheVehicleUsers calls after each refill; a vehicle with
     * no entry is cached without notification.
     */
    private final Map<String, Set<VehicleUsersUpdatesListener>> vehicleUsersListeners;

    /**
     * Both maps start empty, so the first user-list request for any vehicle always reaches the
     * server.
     */
    public VehicleUsersRepositoryImpl(RemotoApiSync remotoApi, Gson gson) {
        this.remotoApi = remotoApi;
        this.gson = gson;
        vehicleUsersCache = new HashMap<>();
        vehicleUsersListeners = new HashMap<>();
    }

    /**
     * Stores the list, then calls each listener synchronously on the caller's thread with the same
     * list object that was cached. An unchecked exception from a listener escapes through
     * loadVehicleUsers before that method returns.
     */
    private void cacheVehicleUsers(String vehicleId, List<UserVehicleAccess> usersList) {
        vehicleUsersCache.remove(vehicleId);
        vehicleUsersCache.put(vehicleId, usersList);
        Set<VehicleUsersUpdatesListener> listeners = vehicleUsersListeners.get(vehicleId);
        if (listeners != null) {
            for (VehicleUsersUpdatesListener l : listeners) {
                l.onUsersUpdated(usersList);
            }
        }
    }

    @Override
    public UserPhoneChangeItem fetchPhoneChange(String vehicleId, String userId, String callId) throws RemotoApiException {
        Utils.checkNotEmpty(vehicleId, "vehicleId is null or invaild, vehicleId = " + vehicleId);
        Utils.checkNotEmpty(userId, "userId is null or invaild, vehicleId = " + userId);
        Utils.checkNotEmpty(callId, "phoneChangeId is null or invaild, vehicleId = " + userId);
        try {
            // The phone-change record is read before the forced refresh. If the refresh throws,
            // the record already fetched is not returned.
            UserPhoneChangeItem info = remotoApi.getPhoneChange(vehicleId, userId, callId);
            loadVehicleUsers(vehicleId, true); // refresh users list
            return info;
        } catch (RemotoHttpException e) {
            // Statuses other than 403 and 404 are left to the ErrorHandler's default conversion.
            ErrorHandler.Builder errorHandlerBuilder
                    = new ErrorHandler.Builder(gson);
            errorHandlerBuilder.mapStatus(HttpURLConnection.HTTP_FORBIDDEN,
                    GuestHasNotAccessException.class);
            errorHandlerBuilder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND,
                    NotFoundException.class);
            throw errorHandlerBuilder.build().toApiException(e);
        }
    }

    @Override
    public void removeUser(String vehicleId, String userId) throws RemotoApiException {
        Utils.checkNotEmpty(vehicleId, "vehicleId is null or invaild, vehicleId = " + vehicleId);
        Utils.checkNotEmpty(userId, "userId is null or invaild, vehicleId = " + userId);
        try {
            // The refreshed list is not returned here; callers see it through the cache and
            // listeners.
            remotoApi.removeVehicleUser(vehicleId, userId);
            loadVehicleUsers(vehicleId, true); // refresh users list
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder errorHandlerBuilder
                    = new ErrorHandler.Builder(gson);
            errorHandlerBuilder.mapStatus(HttpURLConnection.HTTP_FORBIDDEN,
                    GuestHasNotAccessException.class);
            errorHandlerBuilder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND,
                    NotFoundException.class);
            throw errorHandlerBuilder.build().toApiException(e);
        }
    }

    @Override
    public List<UserVehicleAccess> getVehicleUsers(String vehicleId) throws RemotoApiException {
        // Answers from the cache whenever an entry exists, however old; callers needing server
        // state use loadVehicleUsers(id, true).
        return loadVehicleUsers(vehicleId, false);
    }

    @Override
    public UserResponseItem getUser(String vehicleId, String userId) throws RemotoApiException {
        Utils.checkNotEmpty(vehicleId, "vehicleId is null or invaild, vehicleId = " + vehicleId);
        Utils.checkNotEmpty(userId, "userId is null or invaild, vehicleId = " + userId);
        try {
            // Neither reads nor updates the users cache.
            return remotoApi.getVehicleUserResponse(vehicleId, userId);
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder errorHandlerBuilder
                    = new ErrorHandler.Builder(gson);
            errorHandlerBuilder.mapStatus(HttpURLConnection.HTTP_FORBIDDEN,
                    GuestHasNotAccessException.class);
            errorHandlerBuilder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND,
                    NotFoundException.class);
            throw errorHandlerBuilder.build().toApiException(e);
        }
    }

    @Override
    public UserVehicleAccess addUser(String vehicleId, String phoneNumber) throws RemotoApiException {
        Utils.checkNotEmpty(vehicleId, "vehicleId is null or invaild, vehicleId = " + vehicleId);
        // Only null is rejected here; the format is left to normalizePhone and the server.
        Utils.checkNotNull(phoneNumber, "phone is null");
        try {
            // Normalized once and used both in the request and in the lookup below, so the match
            // compares against the form actually sent.
            String normalizedPhone = Utils.normalizePhone(phoneNumber);
            remotoApi.addVehicleUser(vehicleId, new UserVehicleRequest(normalizedPhone)); // add user to server list
            loadVehicleUsers(vehicleId, true); // refresh users list
            // Scans the list the forced refresh just stored and returns the first entry whose
            // phone equals the normalized number.
            for (UserVehicleAccess u : vehicleUsersCache.get(vehicleId)) { // find just added user
                if (u.getPhone().equals(normalizedPhone)) {
                    return u;
                }
            }
            // IllegalStateException is unchecked and not a RemotoHttpException, so it passes the
            // catch below unchanged.
            throw new IllegalStateException("User was added successfully but it is not in users list");
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder errorHandlerBuilder
                    = new ErrorHandler.Builder(gson);
            errorHandlerBuilder.mapStatus(HttpURLConnection.HTTP_FORBIDDEN,
                    GuestHasNotAccessException.class);
            errorHandlerBuilder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND,
                    NotFoundException.class);
            throw errorHandlerBuilder.build().toApiException(e);
        }
    }

    @Override
    public List<UserVehicleAccess> loadVehicleUsers(String vehicleId, boolean forceRefresh) throws RemotoApiException {
        Utils.checkNotEmpty(vehicleId, "vehicleId is null or invalid, vehicleId = " + vehicleId);
        // A hit needs a non-null entry and forceRefresh false. For example, two calls with ("v1",
        // false) make one request, and the second returns the same list object. A cached empty
        // list also counts as a hit.
        if (vehicleUsersCache.get(vehicleId) != null && !forceRefresh) {
            return vehicleUsersCache.get(vehicleId);
        }
        try {
            // Fetch, cache, notify, then read back, so the value returned is the instance now held
            // in the cache.
            cacheVehicleUsers(vehicleId, remotoApi.getVehicleUserAccess(vehicleId).getUsers());
            return vehicleUsersCache.get(vehicleId);
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder errorHandlerBuilder = new ErrorHandler.Builder(gson);
            errorHandlerBuilder.mapStatus(HttpURLConnection.HTTP_FORBIDDEN, GuestHasNotAccessException.class);
            errorHandlerBuilder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            throw errorHandlerBuilder.build().toApiException(e);
        }
    }

    @Override
    public ServiceHistoryResponseV1 getServiceHistory(String vehicleId, int take, int skip, Instant startDate, Instant endDate) throws RemotoApiException {
        Utils.checkNotEmpty(vehicleId, "vehicleId is null or invaild, vehicleId = " + vehicleId);
        Utils.checkNotNull(vehicleId, "take is null, take = " + take);

        try {
            // Paging values and the date range are forwarded unchanged; results are never cached.
            return remotoApi.getServiceHistoryItems(vehicleId, take, skip, startDate, endDate);
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder errorHandlerBuilder = new ErrorHandler.Builder(gson);
            // Service history maps 403 to its own type rather than GuestHasNotAccessException, and
            // adds 409.
            errorHandlerBuilder.mapStatus(HttpURLConnection.HTTP_FORBIDDEN, ServiceHistoryForbiddenErrorResponse.class);
            errorHandlerBuilder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            errorHandlerBuilder.mapStatus(HttpURLConnection.HTTP_CONFLICT, ServiceHistoryException.class);
            throw errorHandlerBuilder.build().toApiException(e);
        }
    }

    @Override
    public ServiceHistoryItemV1 getServiceHistoryItem(String vehicleId, String itemId) throws RemotoApiException {
        Utils.checkNotEmpty(vehicleId, "vehicleId is null or invaild, vehicleId = " + vehicleId);
        Utils.checkNotEmpty(vehicleId, "itemId is null or invaild, itemId = " + itemId);

        try {
            return remotoApi.getServiceHistoryItem(vehicleId, itemId);
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder errorHandlerBuilder = new ErrorHandler.Builder(gson);
            // Only 404 is mapped here; 403 and other statuses fall to the default conversion.
            errorHandlerBuilder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            throw errorHandlerBuilder.build().toApiException(e);
        }
    }

}
