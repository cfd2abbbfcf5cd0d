/*
 * Holds the combined results of the NSC lookup and the location lookup.
 */
package com.ralvadex.dm.lib.features.repair.viewmodel

import com.melvitec.sdk.model.GeoLocation
import com.ralvadex.dm.lib.functional.Optional

data class DealerRequestData(
        val userNsc: Optional<String>,
        val geoLocation: GeoLocation
)
