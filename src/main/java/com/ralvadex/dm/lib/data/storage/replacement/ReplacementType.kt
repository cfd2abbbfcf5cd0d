package com.ralvadex.dm.lib.data.storage.replacement

import com.ralvadex.dm.lib.storage.records.model.ServiceType

/**
 * The repair record's name for ServiceType, what replacement a dealer offers.
 */
typealias ReplacementType = ServiceType
