/*
 * States the dealer map view model publishes: Empty at start, Loading with any preselected dealer,
 * then Dealers with an optional selection, or Error.
 */
package com.ralvadex.dm.lib.features.dealers.map

import com.melvitec.sdk.model.Dealer

sealed class MapData {

    object Empty : MapData()

    data class Error(val error: Throwable) : MapData()

    data class Loading(val preselectedDealer: Dealer? = null) : MapData()

    data class Dealers(
        val dealers: List<Dealer>,
        val selectedDealer: Dealer?,
        val isSingleBrand: Boolean
    ) : MapData()

}
