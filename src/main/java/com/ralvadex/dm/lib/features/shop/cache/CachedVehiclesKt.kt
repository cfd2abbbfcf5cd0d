/*
 * Query and copy helpers over CachedVehicles that treat Empty as a list with no entries and never
 * change the receiver, returning a new value instead.
 */
package com.ralvadex.dm.lib.features.shop.cache

internal fun CachedVehicles.containsId(id: String): Boolean {
    return when (this) {
        is CachedVehicles.Empty -> false
        is CachedVehicles.Filled -> data.any { it.id == id }
    }
}

/**
 * Property form of size(); it gives 0 for Empty.
 */
internal val CachedVehicles.size: Int
    get() = size()

internal fun CachedVehicles.size(): Int {
    return when (this) {
        is CachedVehicles.Empty -> 0
        is CachedVehicles.Filled -> data.size
    }
}

/**
 * Appends without checking the id, so adding an id already present keeps both entries; on Empty
 * the result is a one-entry Filled.
 */
internal fun CachedVehicles.withEntry(entry: CachedVehiclesEntry): CachedVehicles {
    val entries = if (this is CachedVehicles.Filled) data else emptyList()
    return CachedVehicles.Filled(data = entries + entry)
}

/**
 * Drops every entry with the id. If none remain, the result is Empty rather than a Filled with an
 * empty list, so removing the only entry of a one-entry Filled gives Empty.
 */
internal fun CachedVehicles.withoutId(id: String): CachedVehicles {
    return when(this) {
        is CachedVehicles.Empty -> this
        is CachedVehicles.Filled ->{
            val newData = data.filter { it.id != id }
            if (newData.isEmpty()) CachedVehicles.Empty else CachedVehicles.Filled(newData)
        }
    }
}

/**
 * The same check with the cache passed in, as the list presenters write it.
 */
@JvmName("containsIdIn")
internal fun containsId(vehicles: CachedVehicles, id: String): Boolean = vehicles.containsId(id)
