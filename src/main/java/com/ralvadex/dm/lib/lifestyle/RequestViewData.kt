package com.ralvadex.dm.lib.lifestyle

import com.melvitec.sdk.model.RequestState
import com.ralvadex.dm.lib.extensions.RequestStates.isRequestClosed

data class RequestViewData constructor(val state: RequestState?, val description: String) {

    /**
     * True while no state has been set, which differs from any real state.
     */
    fun hasNoState(): Boolean {
        return state == null
    }

    fun isTerminal(): Boolean {
        // A null state never counts as terminal.
        return state != null && isRequestClosed(state)
    }

}
