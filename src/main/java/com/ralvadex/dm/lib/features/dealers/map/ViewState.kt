/*
 * States of the selected-dealer card: Ready with a DealerHolder, or loading, empty and error
 * placeholders.
 */
package com.ralvadex.dm.lib.features.dealers.map

import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder

sealed class ViewState {

    data class Ready(
        val dealerViewData: DealerHolder
    ) : ViewState()

    object ViewStateLoading : ViewState()

    object ViewStateEmpty : ViewState()

    object ViewStateError : ViewState()

}
