package com.ralvadex.dm.lib.features.cars.connection.ui.vin

/** No configuration for the VIN. */
data class NoConfigurationError(val vin: String? = null) : Exception()
