package com.ralvadex.dm.lib.feature.servicehistory.presentation;

import com.melvitec.sdk.model.ServiceHistoryItemV1;
import com.melvitec.sdk.model.ServiceHistoryResponseV1;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;

import io.reactivex.Single;

/**
 * The service history of one vehicle as the service history screens load it: a page of records
 * (without date bounds) and the full record of one item.
 */
public class ServiceHistoryInteractor {

    private final VehicleUsersRepositoryRx repository;

    public ServiceHistoryInteractor(VehicleUsersRepositoryRx repository) {
        this.repository = repository;
    }

    /** A page of take records after the first skip ones. */
    public Single<ServiceHistoryResponseV1> getServiceHistory(String vehicleId, int take, int skip) {
        return repository.getServiceHistoryAsync(vehicleId, take, skip, null, null);
    }

    public Single<ServiceHistoryItemV1> getServiceHistoryItem(String vehicleId, String itemId) {
        return repository.getServiceHistoryItemAsync(vehicleId, itemId);
    }
}
