package com.ralvadex.dm.lib.features.cars.exceptions

/**
 * The telematics device still needs configuration when the connection flow stops waiting for it.
 */
class CarConfigurationTimeout : Exception()
