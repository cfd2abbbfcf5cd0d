/*
 * Classifies a request by its status and its type.
 */
package com.ralvadex.dm.lib.extensions

import com.melvitec.sdk.model.RequestInfo
import com.melvitec.sdk.model.RequestState
import com.melvitec.sdk.model.RequestType

/**
 * Active covers ACCEPTED, ACCEPTED_WITH_CHANGES and PENDING, while isClosedRequest covers
 * CANCELLED and DONE, so no state counts as both.
 */
fun RequestInfo.isActiveRequest(): Boolean {
    return status == RequestState.ACCEPTED || status == RequestState.ACCEPTED_WITH_CHANGES || status == RequestState.PENDING
}

/**
 * Seven types count as service requests; any other type returns false.
 */
fun RequestInfo.isServiceRequestType(): Boolean {
    return type == RequestType.TEST_DRIVE ||
            type == RequestType.SERVICE ||
            type == RequestType.SERVICE_MAINTENANCE ||
            type == RequestType.INSURANCE ||
            type == RequestType.AUTO_PART ||
            type == RequestType.CREDIT ||
            type == RequestType.LIFESTYLE
}

fun RequestInfo.isClosedRequest(): Boolean {
    return status == RequestState.CANCELLED || status == RequestState.DONE
}
