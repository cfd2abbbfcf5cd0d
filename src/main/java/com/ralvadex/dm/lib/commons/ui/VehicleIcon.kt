package com.ralvadex.dm.lib.commons.ui

import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.extensions.UserVehicleMapper

/**
 * Describes the icon to show for the user's vehicle:
 * a placeholder drawable, a drawable for the absence of a valid vehicle,
 * or an image URL of the vehicle.
 */
sealed class VehicleIcon {
    /** Placeholder, also used for a valid vehicle without an image URL. */
    object PlaceholderIcon : VehicleIcon()

    /** No valid vehicle is available. */
    object NoVehicleIcon : VehicleIcon()

    /** Vehicle image available at [url]. */
    data class Icon(private val url: String) : VehicleIcon() {
        fun getUrl() = url
    }

    companion object {
        @JvmStatic
        fun fromVehicle(vehicleOpt: Optional<UserVehicle>): VehicleIcon {
            // A missing vehicle and an invalid one both map to NoVehicleIcon.
            val vehicle = vehicleOpt.orElse(null)
            return if (vehicle?.isValid() == true) {
                val url = UserVehicleMapper.getVehicleImageUrl(vehicle)
                // A valid vehicle without an image URL falls back to the placeholder.
                if (url != null) Icon(url) else PlaceholderIcon
            } else {
                NoVehicleIcon
            }
        }

        @JvmStatic
        fun placeholder(): VehicleIcon = PlaceholderIcon

        @JvmStatic
        fun noVehicle(): VehicleIcon = NoVehicleIcon
    }
}
