package com.ralvadex.dm.lib.app.geo

import com.ralvadex.dm.lib.core.model.Location2

/**
 * The Kotlin callers' name for Location2, the position that LocationRepository reports.
 */
typealias GenericLocation = Location2
