package com.ralvadex.dm.lib.extensions

import com.melvitec.sdk.model.RequestState

/**
 * The string resource that names the state; the same label as toStatusLabelResId.
 */
val RequestState.stateName: Int
    get() = toStatusLabelResId()
