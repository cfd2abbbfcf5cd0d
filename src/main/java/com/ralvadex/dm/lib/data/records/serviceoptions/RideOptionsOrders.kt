package com.ralvadex.dm.lib.data.records.serviceoptions

import com.ralvadex.dm.lib.requests.model.RideOptions
import com.ralvadex.dm.lib.storage.serviceoptions.isCarEnabled
import com.ralvadex.dm.lib.storage.serviceoptions.isTaxiEnabled

/**
 * Whether a taxi is ordered with the request.
 */
val RideOptions.taxiOrdered: Boolean
    get() = isTaxiEnabled()

/**
 * Whether a replacement car is ordered with the request.
 */
val RideOptions.replacementCarOrdered: Boolean
    get() = isCarEnabled()
