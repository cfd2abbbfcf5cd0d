package com.ralvadex.dm.lib.features.repair.edit

import com.melvitec.sdk.model.RequestState
import com.ralvadex.dm.lib.extensions.isClosed

data class RequestData(val state: RequestState?, val description: String) {
    /**
     * True when a state is known and it is closed.
     */
    val isFinished get() = if (state == null) false else state.isClosed()
    /**
     * A null state counts as unknown, and isFinished then stays false.
     */
    val isStateUnknown get() = state == null
}
