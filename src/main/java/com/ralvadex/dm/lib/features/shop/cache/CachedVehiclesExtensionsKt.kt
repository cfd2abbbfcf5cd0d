package com.ralvadex.dm.lib.features.shop.cache

import com.melvitec.sdk.model.StockVehicleFull

/**
 * Removal goes by id, so any stored entry with the same id is removed, not just this vehicle
 * instance.
 */
fun CachedVehiclesStore.removeVehicle(vehicle: StockVehicleFull) {
    this.removeVehicleById(vehicle.id)
}

/**
 * The current cache state, as the list presenters read it.
 */
fun CachedVehiclesStore.getCachedVehicles(): CachedVehicles = cachedVehicles
