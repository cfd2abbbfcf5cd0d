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

/** Same as hasNoState(), read as a property. */
val RequestViewData.hasNoState: Boolean
    get() = hasNoState()

/** Same as isTerminal(), read as a property. */
val RequestViewData.isTerminal: Boolean
    get() = isTerminal()
