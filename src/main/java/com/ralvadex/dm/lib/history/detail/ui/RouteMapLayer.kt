/*
 * Draws a trip-history state on a Mapbox map. Empty and loading states only show the overlay.
 * Parking, route and towing states hide the overlay, frame the camera and place icon markers.
 * onStyleLoaded registers the line layer bound to the line-source id and every icon id the show
 * methods refer to. Start and end markers are tracked so that each new state removes the previous
 * pair. The event marker is tracked apart so it can be cleared on its own.
 */
package com.ralvadex.dm.lib.history.detail.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.core.geo.GeoPoint
import com.ralvadex.dm.lib.history.detail.HistoryItemUtils
import app.events.EventBus
import app.maps.layers.MapLayer
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.maps.UiSettings
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory

class RouteMapLayer(
    mapView: MapView,
    ralvaDexLifecycle: EventBus,
    private val overlay: ViewGroup?
) : MapLayer(mapView, ralvaDexLifecycle) {

    /**
     * Padding passed to fitCamera; route and towing double the second of the four values.
     */
    private val padding = 56
    private var startMarker: Symbol? = null
    private var endMarker: Symbol? = null
    private var eventMarker: Symbol? = null

    /**
     * Empty and loading states only show the overlay, and leave markers and any line from an
     * earlier state in place.
     */
    fun showState(data: MapPathState) {
        when (data) {
            MapPathState.EmptyPath -> {
                overlay?.visibility = View.VISIBLE
            }
            is MapPathState.LoadingPath -> {
                overlay?.visibility = View.VISIBLE
            }
            is MapPathState.ParkingPath -> {
                showParking(data)
            }
            is MapPathState.RoutePath -> {
                showRoute(data)
            }
            is MapPathState.TowingPath -> {
                showTowing(data)
            }
        }
    }

    fun showParking(data: MapPathState.ParkingPath) {
        overlay?.visibility = View.GONE
        // A parking state has a single point, so the camera fits the area createAreaFromPoint
        // builds around it rather than the bare point.
        val corners = HistoryItemUtils.createAreaFromPoint(data.point).map { point ->
            Point.fromLngLat(point.longitude, point.latitude)
        }
        fitCamera(corners, padding, padding, padding, padding)

        // Clears the markers from the previous state before the parking icon is placed; that icon
        // is then kept as the start marker.
        startMarker?.let { removeSymbol(it) }
        endMarker?.let { removeSymbol(it) }

        addSymbol("icon-parking", LatLng(data.point.latitude, data.point.longitude), anchor = "bottom") {
            startMarker = it
        }
    }

    fun showRoute(data: MapPathState.RoutePath) {
        overlay?.visibility = View.GONE
        val points = data.points.map { point -> Point.fromLngLat(point.longitude, point.latitude) }
        fitCamera(points, padding, padding * 2, padding, padding)

        startMarker?.let { removeSymbol(it) }
        endMarker?.let { removeSymbol(it) }

        // With no points, the line source is not updated and no markers are added, so the map is
        // left without start or end markers.
        if (points.isNotEmpty()) {
            addSource("line-source", points)
            // Start and finish markers use the state's own coordinates, converted to Double, not
            // the first and last points of the path.
            addSymbol("icon-start", LatLng(data.start.latitude.toDouble(), data.start.longitude.toDouble()), anchor = "center") {
                startMarker = it
            }
            // A current trip puts the car icon at the finish, centred and given the heading
            // truncated to Int. A finished trip uses the end pin, anchored at its bottom.
            if (data.isCurrent) {
                addSymbol("icon-car", LatLng(data.finish.latitude.toDouble(), data.finish.longitude.toDouble()), data.finish.heading.toInt(), "center") {
                    endMarker = it
                }
            } else {
                addSymbol("icon-end", LatLng(data.finish.latitude.toDouble(), data.finish.longitude.toDouble()), anchor = "bottom") {
                    endMarker = it
                }
            }
        }
    }

    /**
     * Follows the same steps as showRoute, but always ends with the towing icon instead of a car
     * icon or end pin.
     */
    fun showTowing(data: MapPathState.TowingPath) {
        overlay?.visibility = View.GONE
        overlay?.visibility = View.GONE
        val points = data.points.map { point -> Point.fromLngLat(point.longitude, point.latitude) }
        fitCamera(points, padding, padding * 2, padding, padding)

        startMarker?.let { removeSymbol(it) }
        endMarker?.let { removeSymbol(it) }

        if (points.isNotEmpty()) {
            addSource("line-source", points)
            addSymbol("icon-start", LatLng(data.start.latitude.toDouble(), data.start.longitude.toDouble()), anchor = "center") {
                startMarker = it
            }
            addSymbol("icon-towing", LatLng(data.finish.latitude.toDouble(), data.finish.longitude.toDouble()), anchor = "bottom") {
                endMarker = it
            }
        }
    }

    /**
     * Only removes the symbol and leaves the eventMarker reference in place. Call this before
     * showEvent so an older event symbol does not stay on the map.
     */
    fun clearEventMarker() {
        eventMarker?.let { removeSymbol(it) }
    }

    fun showEvent(location: GeoPoint) {
        addSymbol("icon-event", LatLng(location.latitude, location.longitude), anchor = "bottom") {
            eventMarker = it
        }
    }

    /**
     * Converts GeoPoints to longitude-first geojson points, then passes them to drawLine together
     * with the caller's padding.
     */
    fun drawRoute(points: List<GeoPoint>, top: Int, right: Int, bottom: Int, left: Int) {
        val path = points.map { Point.fromLngLat(it.longitude, it.latitude) }
        drawLine(path, top, right, bottom, left)
    }

    override fun onStyleLoaded(context: Context, style: Style) {
        // The layer reads line-source, the id that showRoute and showTowing fill through
        // addSource, and draws it 4 wide in black with round caps and joins.
        val layer = LineLayer("line-layer", "line-source").apply {
            withProperties(
                PropertyFactory.lineCap("round"),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineWidth(4f),
                PropertyFactory.lineColor(context.getColor(android.R.color.black))
            )
        }
        style.addLayer(layer)

        // Each id registered here must match a name that the show methods pass to addSymbol.
        addIcon(style, "icon-start", HistoryItemUtils.startIcon)
        addIcon(style, "icon-end", HistoryItemUtils.endIcon)
        addIcon(style, "icon-car", HistoryItemUtils.carIcon)
        addIcon(style, "icon-parking", HistoryItemUtils.parkingIcon)
        addIcon(style, "icon-towing", HistoryItemUtils.towingIcon)
        addIcon(style, "icon-event", DrawableRes.iconEvent)
    }

    override fun onUiSettings(context: Context, uiSettings: UiSettings) {
        super.onUiSettings(context, uiSettings)
        // Hides the Mapbox logo after the base settings have been applied.
        uiSettings.setLogoEnabled(false)
    }

}
