/*
 * Serializable launch arguments for the shop. The factory methods set shopType to one of the three
 * type strings that ShopListFragment matches in getTabs and getTitle, and they default
 * fromComparison to false.
 */
package com.ralvadex.dm.lib.features.shop.ui

import java.io.Serializable

data class ShopArgs(
    val shopType: String,
    val fromComparison: Boolean
) : Serializable {

    companion object {
        fun createAllCars(fromComparison: Boolean = false) = ShopArgs("ARG_TYPE_ALL_CARS", fromComparison)
        fun createNewCars(fromComparison: Boolean = false) = ShopArgs("ARG_TYPE_NEW_CARS", fromComparison)
        fun createUsedCars(fromComparison: Boolean = false) = ShopArgs("ARG_TYPE_USED_CARS", fromComparison)
    }
}
