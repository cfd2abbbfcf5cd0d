package com.ralvadex.dm.lib.features.cars.connection.ui.vin

/** The device's vehicle data is incomplete and may not be edited, so the car can't be connected. */
data class ConnectionNotAvailableError(val vin: String? = null) : Exception()
