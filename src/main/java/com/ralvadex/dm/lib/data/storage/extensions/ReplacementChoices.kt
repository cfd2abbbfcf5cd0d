package com.ralvadex.dm.lib.data.storage.extensions

import com.ralvadex.dm.lib.requests.model.RideOptions
import com.ralvadex.dm.lib.storage.serviceoptions.withCarSelected
import com.ralvadex.dm.lib.storage.serviceoptions.withEnabled
import com.ralvadex.dm.lib.storage.serviceoptions.withTaxiSelected

/**
 * Whether the user wants a replacement at all.
 */
fun RideOptions.withNeeded(enabled: Boolean): RideOptions = withEnabled(enabled)

/**
 * The included option of a dealer that offers both: the taxi.
 */
fun RideOptions.withIncluded(selected: Boolean): RideOptions = withTaxiSelected(selected)

/**
 * The expedited option of a dealer that offers both: the replacement car.
 */
fun RideOptions.withExpedited(selected: Boolean): RideOptions = withCarSelected(selected)

/**
 * Whether the included option (the taxi) is chosen.
 */
val RideOptions.isIncluded: Boolean
    get() = isTaxi

/**
 * Whether the expedited option (the replacement car) is chosen.
 */
val RideOptions.isExpedited: Boolean
    get() = isCar
