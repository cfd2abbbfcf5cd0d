/*
 * A function object that takes a RequestInfo and returns isActiveRequest for it, so it can be
 * passed directly to filter calls.
 */
package com.ralvadex.dm.lib.timeslots.repository

import com.melvitec.sdk.model.RequestInfo
import com.ralvadex.dm.lib.extensions.isActiveRequest

/**
 * Filter for active requests.
 */
internal object AvailableRequestFilter : (RequestInfo) -> Boolean {
    override fun invoke(request: RequestInfo): Boolean = request.isActiveRequest()
}
