/*
 * Turns map state into the selected-dealer card state: a loading card only while a preselected
 * dealer loads, Ready only when Dealers has a selection, otherwise ViewStateEmpty or
 * ViewStateError.
 */
package com.ralvadex.dm.lib.features.dealers.map

import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder

fun MapData.toSelectedDealerState(): ViewState {
    return when (this) {
        MapData.Empty -> ViewState.ViewStateEmpty
        is MapData.Loading -> if (preselectedDealer != null) ViewState.ViewStateLoading else ViewState.ViewStateEmpty
        is MapData.Error -> ViewState.ViewStateError
        is MapData.Dealers -> if (selectedDealer != null) ViewState.Ready(DealerHolder(selectedDealer, isSingleBrand)) else ViewState.ViewStateEmpty
    }
}
