/*
 * Holds the request's category together with whether the header shows a new or an existing
 * request.
 */
package com.ralvadex.dm.lib.features.requests.base.ui.result

import com.ralvadex.dm.lib.w.w.a.requesttypes.RequestCategory

data class RequestResultHeaderData(
    val requestType: RequestCategory, val requestState: RequestHeaderState
)
