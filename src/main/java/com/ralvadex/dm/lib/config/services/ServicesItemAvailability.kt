package com.ralvadex.dm.lib.config.services

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.RequestAvailabilitySettings
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.ServicesItem
import com.ralvadex.dm.lib.config.defaults.isDealerServiceAvailable
import com.ralvadex.dm.lib.config.defaults.isSettingsServiceAvailable

/**
 * Whether the dealer offers this service (the dealer's flag for it).
 */
fun ServicesItem.isAvailable(dealer: Dealer): Boolean = isDealerServiceAvailable(dealer)

/**
 * Whether the app settings allow requests for this service.
 */
fun ServicesItem.isAvailableForSettings(settings: RequestAvailabilitySettings): Boolean =
    isSettingsServiceAvailable(settings)
