/*
 * Keeps the compared-vehicle cache in a BehaviorSubject that starts from the stored value and
 * pushes every change to subscribers. putEntry, removeVehicleById and persist emit the new state
 * first and then write it through saveToStorage, so storage follows the subject. clear emits Empty
 * without writing to storage.
 */
package com.ralvadex.dm.lib.features.shop.cache

import com.ralvadex.dm.lib.preferences.AppPreferences2
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class CachedVehiclesRepository(private val storage: AppPreferences2) : CachedVehiclesStore {
    private val vehicles: BehaviorSubject<CachedVehicles> = BehaviorSubject.createDefault<CachedVehicles>(
        CachedVehicles.Empty
    )

    init {
        // Replaces the Empty default before any subscriber can exist; a missing stored value
        // leaves the state Empty.
        vehicles.onNext(storage.getComparedCars() ?: CachedVehicles.Empty)
    }

    /**
     * Saves values compared vehicles to the storage layer.
     */
    private fun saveToStorage() {
        val vehicles = cachedVehicles
        // Only a Filled state is stored; Empty or any other state clears the stored value by
        // writing null.
        if (vehicles is CachedVehicles.Filled) {
            storage.setComparedCars(vehicles)
        } else {
            storage.setComparedCars(null)
        }
    }

    /**
     * Persists current state of the cache
     */
    override fun persist() {
        vehicles.onNext(cachedVehicles)
        saveToStorage()
    }

    override fun removeVehicleById(id: String) {
        vehicles.onNext(
            withoutId(
                cachedVehicles, id)
        )
        saveToStorage()
    }

    override val cachedVehicles: CachedVehicles
        get() = vehicles.value ?: CachedVehicles.Empty

    override fun clear() {
        vehicles.onNext(CachedVehicles.Empty)
    }

    override fun putEntry(id: String, isNew: Boolean) {
        vehicles.onNext(
            withEntry(
                cachedVehicles, CachedVehiclesEntry(
                    id, isNew
                )
            )
        )
        saveToStorage()
    }

    override fun observeCachedVehicles(): Observable<CachedVehicles> {
        // hide() keeps callers from pushing values, and each new subscriber first receives the
        // current state.
        return vehicles.hide()
    }

    private fun withoutId(cached: CachedVehicles, id: String): CachedVehicles = cached.withoutId(id)

    private fun withEntry(cached: CachedVehicles, entry: CachedVehiclesEntry): CachedVehicles =
        cached.withEntry(entry)
}
