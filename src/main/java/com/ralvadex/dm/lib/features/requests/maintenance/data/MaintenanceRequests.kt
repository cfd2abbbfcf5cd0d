package com.ralvadex.dm.lib.features.requests.maintenance.data

import com.melvitec.sdk.model.Request
import com.melvitec.sdk.model.RequestType

/**
 * Request with named arguments (Kotlin cannot name the arguments of its Java constructor).
 */
internal fun Request(id: String, requestType: RequestType): Request = Request(id, requestType)
