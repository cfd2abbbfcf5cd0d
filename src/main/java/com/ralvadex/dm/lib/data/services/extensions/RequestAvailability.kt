package com.ralvadex.dm.lib.data.services.extensions

import com.melvitec.sdk.model.RequestInfo
import com.ralvadex.dm.lib.extensions.isServiceRequestType

/**
 * A request the app can show: one of the request types it knows.
 */
val RequestInfo.isAvailable: Boolean
    get() = isServiceRequestType()
