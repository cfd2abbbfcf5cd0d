/*
 * Draws the current vehicle as a single symbol on a Mapbox map and centres the camera on it. After
 * the base setup, onStyleLoaded registers the marker images with the style. Each
 * updateVehicleState call removes the previous marker, picks an icon from the moving state and
 * places the new symbol. That Symbol arrives through the addSymbol callback and is kept so the
 * next call can remove it.
 */
package com.ralvadex.dm.lib.dashboardhome

import android.content.Context
import app.events.EventBus
import app.maps.layers.MapLayer
import com.melvitec.sdk.model.MovingState
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.features.telematics.activities.TelematicsMapLayer
import com.ralvadex.dm.lib.vehicle.state.VehicleStateOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.Symbol

class VehicleMapLayer(
        mapView: MapView,
        ralvaDexLifecycle: EventBus
) : MapLayer(mapView, ralvaDexLifecycle) {
    companion object {
        /**
         * Used both as the camera zoom in updateVehicleState and as the result of defaultZoom.
         */
        val iconSize = 14
        private const val ICON_VEHICLE_ID = "icon-vehicle"
        private const val ICON_TOWING_ID = "icon-towing"
        private const val ICON_PARKING_ID = "icon-parking"
        private const val ICON_USER_ID = "icon-user"

        /**
         * The zoom a single vehicle or user position is shown at.
         */
        fun defaultZoom() = iconSize
    }

    private var selectedMarker: Symbol? = null

    fun updateVehicleState(state: VehicleStateOptions) {
        // Runs before any early return, so a state with no location, or with an unhandled moving
        // state, leaves no marker on the map.
        selectedMarker?.let { removeSymbol(it) }
        val directionLocation = state.directionLocation ?: return
        val icon: String
        var bearing = 0.0f
        when (state.movingState) {
            MovingState.IN_ROUTE, MovingState.WAITING_FOR_NEW_ROUTE -> {
                icon = TelematicsMapLayer.getVehicleIcon()
                // Only moving states are rotated. The heading is truncated by toInt, so 87.9
                // becomes 87, while parking and towing keep a bearing of 0.
                bearing = directionLocation.heading.toFloat()
            }
            MovingState.PARKING -> icon = TelematicsMapLayer.getParkingIcon()
            MovingState.TOWING -> icon = TelematicsMapLayer.getTowingIcon()
            else -> return
        }
        addSymbol(icon, LatLng(directionLocation.latitude.toDouble(), directionLocation.longitude.toDouble()), bearing.toInt()) {
            this.selectedMarker = it
        }
        moveCamera(LatLng(directionLocation.latitude.toDouble(), directionLocation.longitude.toDouble()), iconSize)
    }

    override fun onStyleLoaded(
            context: Context,
            style: Style
    ) {
        super.onStyleLoaded(context, style)
        addIcon(style, ICON_VEHICLE_ID, DrawableRes.vehicleIcon)
        addIcon(style, ICON_TOWING_ID, DrawableRes.towingIcon)
        addIcon(style, ICON_PARKING_ID, DrawableRes.parkingIcon)
        addIcon(style, ICON_USER_ID, DrawableRes.userIcon)
    }
}
