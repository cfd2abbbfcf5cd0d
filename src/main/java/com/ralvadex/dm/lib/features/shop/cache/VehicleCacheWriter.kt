/*
 * Wraps removal of a vehicle from storage in a Completable, so the store call runs only when
 * subscribed.
 */
package com.ralvadex.dm.lib.features.shop.cache

import com.melvitec.sdk.model.StockVehicleFull
import io.reactivex.Completable

internal class VehicleCacheWriter(
    private val storage: CachedVehiclesStore,
) {

    fun removeVehicle(vehicle: StockVehicleFull): Completable {
        return Completable.fromAction { storage.removeVehicle(vehicle) }
    }
}
