package com.ralvadex.dm.lib.presentation.requests.extensions

import android.content.Context
import com.melvitec.sdk.model.RequestState
import com.ralvadex.dm.lib.extensions.toStatusLabelResId

/**
 * The state's label, as the request history shows it.
 */
fun RequestState.getRequestStateText(context: Context): String = context.getString(toStatusLabelResId())
