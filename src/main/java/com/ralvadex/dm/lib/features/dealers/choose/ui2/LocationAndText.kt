package com.ralvadex.dm.lib.features.dealers.choose.ui2

import com.ralvadex.dm.lib.core.model.Location2

/**
 * The user's location and the typed text that one dealer search is made from.
 */
data class LocationAndText(val location: Location2, val text: String)
