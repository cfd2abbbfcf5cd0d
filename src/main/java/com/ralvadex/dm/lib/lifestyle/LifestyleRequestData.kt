/*
 * Bundles a loaded lifestyle request with the single-brand flag and its status history, so one
 * zipped result carries all three.
 */
package com.ralvadex.dm.lib.lifestyle

import com.melvitec.sdk.model.LifestyleRequest
import com.melvitec.sdk.model.RequestStatus

internal data class LifestyleRequestData constructor(val request: LifestyleRequest, val isSingleBrand: Boolean, val statusHistory: List<RequestStatus>)
