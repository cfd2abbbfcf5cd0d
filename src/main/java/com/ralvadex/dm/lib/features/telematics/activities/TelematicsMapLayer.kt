/*
 * Draws a vehicle marker and a user marker on a map view, and frames or snapshots the visible map.
 * Each marker is kept in a field, so every update first removes the previous symbol and then adds
 * a new one. The field is set only when the base layer's add callback hands back the symbol. The
 * four icon images are registered with the style when it loads, under the same ids the markers
 * later use. fitBounds frames both positions when both are known, or centres on whichever one
 * exists.
 */
package com.ralvadex.dm.lib.features.telematics.activities

import android.content.Context
import android.graphics.Bitmap
import com.melvitec.sdk.model.DeviceInfoV1
import com.melvitec.sdk.model.MovingState
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.core.geo.GeoPoint
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2
import com.ralvadex.dm.lib.dashboardhome.VehicleMapLayer
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.snapshotter.MapSnapshotter
import app.maps.layers.MapLayer as BaseMapLayer
import app.events.EventBus

class TelematicsMapLayer(
    private val mapView: MapView,
    ralvaDexLifecycle: EventBus
) : BaseMapLayer(mapView, ralvaDexLifecycle) {

    /**
     * Set asynchronously from addMarker's callback, so a second update before the callback fires
     * finds no symbol to remove.
     */
    var vehicleMarker: Symbol? = null
    var userMarker: Symbol? = null

    fun updateVehicleLocation(deviceInformation: DeviceInfoV1) {
        // Removal comes before the location check, so a device with no location or an unhandled
        // moving state leaves no vehicle marker at all.
        vehicleMarker?.run {
            removeMarker(this)
        }
        deviceInformation.location?.let { location ->
            val iconName: String?
            var heading = 0F
            // Only the in-route and waiting states rotate the icon by the location heading.
            // Parking and towing icons stay at 0, and any other state, null included, draws
            // nothing.
            when (deviceInformation.state?.movingState) {
                MovingState.PARKING -> {
                    iconName = PARKING_ICON
                }
                MovingState.IN_ROUTE -> {
                    iconName = VEHICLE_ICON
                    heading = location.heading.toFloat()
                }
                MovingState.WAITING_FOR_NEW_ROUTE -> {
                    iconName = VEHICLE_ICON
                    heading = location.heading.toFloat()
                }
                MovingState.TOWING -> {
                    iconName = TOWING_ICON
                }
                else -> iconName = null
            }
            // The heading is truncated toward zero when passed as bearing, so 87.9 becomes 87.
            iconName?.run {
                this@TelematicsMapLayer.addMarker(
                    this,
                    LatLng(location.latitude.toDouble(), location.longitude.toDouble()),
                    heading.toInt()
                ) { marker ->
                    vehicleMarker = marker
                }
            }
        }
    }

    fun showUserLocation(data: GeoPoint) {
        userMarker?.run {
            removeMarker(this)
        }
        // The user marker is always drawn with the default bearing of 0.
        addMarker(USER_ICON, LatLng(data.latitude, data.longitude)) { marker ->
            userMarker = marker
        }
    }

    fun captureSnapshot(callback: (Bitmap) -> Unit) {
        withMap { map ->
            map.getStyle { style ->
                val context = mapView.context
                // The bitmap matches the view's current pixel size, the region now on screen and
                // the loaded style's URI, and is delivered through the callback once the
                // snapshotter finishes.
                val options = MapSnapshotter.Options(mapView.width, mapView.height).apply {
                    withRegion(map.getProjection().getVisibleRegion().latLngBounds)
                    withStyle(style.getUri())
                }
                MapSnapshotter(context, options).start { callback.invoke(it.getBitmap()) }
            }
        }
    }


    /**
     * Registration follows the base setup; markers added with an id not registered here have no
     * image to show.
     */
    override fun onStyleLoaded(context: Context, style: Style) {
        super.onStyleLoaded(context, style)
        addImage(style, VEHICLE_ICON, DrawableRes.ic_map_vehicle)
        addImage(style, TOWING_ICON, DrawableRes.ic_map_towing)
        addImage(style, PARKING_ICON, DrawableRes.ic_map_parking)
        addImage(style, USER_ICON, DrawableRes.ic_map_user)
    }

    fun fitBounds(data: VehicleLocationMapBoundsData) {
        val carPos = data.deviceLocation
        val userPos = data.userLocation
        when {
            carPos != null && userPos != null -> {
                // If dpToPx returns 200 for 100 dp, the padding is 100 on top, right and bottom
                // and 400 on the left, because fitPoints takes top, right, bottom, left.
                val iconSize = DisplayUtils2.dpToPx(mapView.context, ICON_SIZE)
                val iconPadding = iconSize/2
                val points = listOf(
                    Point.fromLngLat(carPos.longitude.toDouble(), carPos.latitude.toDouble()),
                    Point.fromLngLat(userPos.longitude, userPos.latitude)
                )
                fitPoints(points, iconPadding, iconPadding, iconPadding, iconSize * 2)
            }
            // With one known position the camera centres on it at the dashboard layer's default
            // zoom; with neither, the camera is left unchanged.
            carPos != null -> {
                moveCamera(LatLng(carPos.latitude.toDouble(), carPos.longitude.toDouble()), VehicleMapLayer.defaultZoom())
            }
            userPos != null -> {
                moveCamera(LatLng(userPos.latitude, userPos.longitude), VehicleMapLayer.defaultZoom())
            }
        }
    }

    // The layer's names for the base layer's symbol, style and camera calls.

    private fun addMarker(iconId: String, position: LatLng, bearing: Int = 0, onAdded: (Symbol) -> Unit) =
        addSymbol(iconId, position, bearing, onAdded = onAdded)

    private fun removeMarker(marker: Symbol) = removeSymbol(marker)

    private fun addImage(style: Style, id: String, drawableRes: Int) = addIcon(style, id, drawableRes)

    /**
     * Keeps only the map from the three values withStyle passes.
     */
    private fun withMap(action: (com.mapbox.mapboxsdk.maps.MapboxMap) -> Unit) =
        withStyle { map, _, _ -> action(map) }

    private fun fitPoints(points: List<Point>, top: Int, right: Int, bottom: Int, left: Int) =
        fitCamera(points, top, right, bottom, left)

    /**
     * Vehicle, towing and parking ids are public for other layers; the user id and icon size stay
     * private here.
     */
    companion object {
        val VEHICLE_ICON = "icon-vehicle"
        val TOWING_ICON = "icon-towing"
        val PARKING_ICON = "icon-parking"
        private const val USER_ICON = "icon-user"
        // Treated as dp, since fitBounds converts it to pixels.
        private const val ICON_SIZE = 100

        // The icon names under the getters the dashboard's vehicle layer reads.

        @JvmStatic
        fun getVehicleIcon() = VEHICLE_ICON

        @JvmStatic
        fun getTowingIcon() = TOWING_ICON

        @JvmStatic
        fun getParkingIcon() = PARKING_ICON
    }


}
