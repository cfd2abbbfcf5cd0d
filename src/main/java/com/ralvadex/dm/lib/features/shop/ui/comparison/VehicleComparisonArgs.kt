package com.ralvadex.dm.lib.features.shop.ui.comparison

import java.io.Serializable

/**
 * Arguments of the vehicle comparison screens: the shop (new, used or all cars) whose vehicles
 * are compared. Serializable so it can travel in a Bundle under the "ARGS" key.
 */
data class VehicleComparisonArgs(
    val shopType: String
) : Serializable
