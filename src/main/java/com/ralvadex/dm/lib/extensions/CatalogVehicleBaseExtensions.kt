/*
 * Empty for null, "name, modification" when modification exists, otherwise just the name.
 */
package com.ralvadex.dm.lib.extensions

import com.melvitec.sdk.model.CatalogVehicleBase

fun CatalogVehicleBase?.toDisplayName(): String {
    return when {
        this == null -> ""
        modification != null -> "${this.name}, ${this.modification}"
        else -> this.name
    }
}
