package com.ralvadex.dm.lib.data.storage.replacement

import com.ralvadex.dm.lib.requests.model.RideOptions

/**
 * The repair record's name for RideOptions, the replacement mobility of a service request.
 */
typealias Replacement = RideOptions
