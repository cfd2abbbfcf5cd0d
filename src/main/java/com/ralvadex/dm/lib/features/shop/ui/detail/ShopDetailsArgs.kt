/*
 * Serializable arguments for the vehicle details screen: the searched vehicle and a shop type
 * string.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail

import com.melvitec.sdk.model.StockVehicleSearch
import java.io.Serializable

data class ShopDetailsArgs(
        val vehicle: StockVehicleSearch,
        val shopType: String
) : Serializable
