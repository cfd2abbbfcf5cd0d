package com.ralvadex.dm.lib.core.geo

import com.ralvadex.dm.lib.core.model.Location2

/**
 * The Kotlin callers' name for Location2, the position that LocationRepository reports.
 */
typealias Location = Location2
