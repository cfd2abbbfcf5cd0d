/*
 * Contract for the compared-vehicle cache: a current snapshot, a change stream, and operations to
 * add, remove, clear and persist entries.
 */
package com.ralvadex.dm.lib.features.shop.cache

import io.reactivex.Observable

interface CachedVehiclesStore {
    val cachedVehicles: CachedVehicles
    fun clear()
    fun observeCachedVehicles(): Observable<CachedVehicles>
    fun putEntry(id: String, isNew: Boolean)
    fun persist()
    fun removeVehicleById(id: String)

    companion object
}
