package com.ralvadex.dm.lib.features.services.model

import com.ralvadex.dm.lib.requests.model.RideOptions

/**
 * The repair screens' name for RideOptions, the replacement mobility of a service request.
 */
typealias Replacement = RideOptions
