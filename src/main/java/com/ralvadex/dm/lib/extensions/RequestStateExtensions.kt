/*
 * Maps a request state to a label string and to colour resources for status text and cards.
 */
package com.ralvadex.dm.lib.extensions

import com.melvitec.sdk.model.RequestState
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.StringRes

fun RequestState.toStatusLabelResId(): Int {
    return when (this) {
        // ACCEPTED_WITH_CHANGES shows the same label as ACCEPTED.
        RequestState.ACCEPTED_WITH_CHANGES -> StringRes.request_state_accepted
        RequestState.CANCELLED -> StringRes.request_state_cancelled
        RequestState.DONE -> StringRes.request_state_done
        RequestState.ACCEPTED -> StringRes.request_state_accepted
        RequestState.PENDING -> StringRes.request_state_pending
    }
}

/**
 * With the five states listed above, only PENDING reaches the else branch.
 */
fun RequestState.toStatusColorResId(): Int {
    return when (this) {
        RequestState.ACCEPTED_WITH_CHANGES,
        RequestState.ACCEPTED -> ColorIds.request_state_accepted
        RequestState.CANCELLED,
        RequestState.DONE -> ColorIds.request_state_closed
        else -> ColorIds.request_state_pending
    }
}

/**
 * Only two colours here: ACCEPTED gets the accepted colour from toStatusColorResId but the pending
 * colour from this function.
 */
fun RequestState.toCardColorResId(): Int {
    return if (this.isClosed()) ColorIds.request_state_closed else ColorIds.request_state_pending
}

fun RequestState.isClosed(): Boolean {
    return this == RequestState.CANCELLED || this == RequestState.DONE
}
