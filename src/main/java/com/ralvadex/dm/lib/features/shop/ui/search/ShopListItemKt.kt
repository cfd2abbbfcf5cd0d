/*
 * Exposes the wrapped vehicle's id directly on a ShopListItem.
 */
package com.ralvadex.dm.lib.features.shop.ui.search

val ShopListItem.vehicleId: String
    get() {
        return vehicle.id
    }
