/*
 * Decorates another VehicleUsersRepositoryRx so that each user, phone-change and service-history
 * call is subscribed on the injected scheduler. Every method forwards its arguments unchanged and
 * appends subscribeOn. The class keeps no state beyond the delegate and the scheduler.
 */
package com.ralvadex.dm.lib.scheduled;

import com.melvitec.sdk.model.ServiceHistoryItemV1;
import com.melvitec.sdk.model.ServiceHistoryResponseV1;
import com.melvitec.sdk.model.UserPhoneChangeItem;
import com.melvitec.sdk.model.UserResponseItem;
import com.melvitec.sdk.model.UserVehicleAccess;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;

import org.threeten.bp.Instant;

public class ScheduledVehicleUsersRepository implements VehicleUsersRepositoryRx {

    private final VehicleUsersRepositoryRx repository;
    private final Scheduler scheduler;

    public ScheduledVehicleUsersRepository(VehicleUsersRepositoryRx repository, Scheduler scheduler) {
        this.repository = repository;
        this.scheduler = scheduler;
    }

    @Override
    public Single<UserPhoneChangeItem> fetchPhoneChangeAsync(String id, String vin, String userId) {
        return repository.fetchPhoneChangeAsync(id, vin, userId).subscribeOn(scheduler);
    }

    @Override
    public Completable removeUserAsync(String id, String userId) {
        // Removal is scheduled like the reads; its completion or error reaches the subscriber
        // unchanged.
        return repository.removeUserAsync(id, userId).subscribeOn(scheduler);
    }

    @Override
    public Single<List<UserVehicleAccess>> getVehicleUsersAsync(String id) {
        return repository.getVehicleUsersAsync(id).subscribeOn(scheduler);
    }

    @Override
    public Single<UserResponseItem> getUserAsync(String deviceId, String userId) {
        return repository.getUserAsync(deviceId, userId).subscribeOn(scheduler);
    }

    @Override
    public Single<UserVehicleAccess> addUserAsync(String id, String userId) {
        // Emits the access record that the wrapped call returns for the added user.
        return repository.addUserAsync(id, userId).subscribeOn(scheduler);
    }

    @Override
    public Single<List<UserVehicleAccess>> loadVehicleUsersAsync(String id, boolean force) {
        // The force flag is passed straight through; this wrapper caches nothing, so whether force
        // bypasses a cache depends on the wrapped repository.
        return repository.loadVehicleUsersAsync(id, force).subscribeOn(scheduler);
    }

    @Override
    public Single<ServiceHistoryResponseV1> getServiceHistoryAsync(String deviceId,
                                                              int page,
                                                              int pageSize,
                                                              Instant beginUtc,
                                                              Instant endUtc) {
        // page and pageSize are primitive ints, so unlike the Integer parameters elsewhere in
        // these repositories they cannot be null; zero or negative values are not checked here.
        return repository.getServiceHistoryAsync(deviceId, page, pageSize, beginUtc, endUtc).subscribeOn(scheduler);
    }

    @Override
    public Single<ServiceHistoryItemV1> getServiceHistoryItemAsync(String id, String eventId) {
        return repository.getServiceHistoryItemAsync(id, eventId).subscribeOn(scheduler);
    }
}
