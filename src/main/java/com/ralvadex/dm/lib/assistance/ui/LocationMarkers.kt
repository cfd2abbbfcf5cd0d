/*
 * Shows a vehicle marker and a user marker on a map symbol layer and moves the camera to whichever
 * location was set last. Each setter removes the symbol last stored for its kind, adds a new one
 * and keeps it through the callback passed to addSymbol. The icons are registered under "icon-car"
 * and "icon-user" when the style loads, and the setters refer to them by those keys.
 */
package com.ralvadex.dm.lib.assistance.ui

import android.content.Context
import app.logging.Logger
import com.melvitec.sdk.model.DirectionLocation
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.core.geo.GeoPoint
import com.ralvadex.dm.lib.feature.common.Icons
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import common.map.layer.AppLifecycle
import common.map.layer.MapSymbolLayer

internal class LocationMarkers(
    mapView: MapView,
    ralvaDexLifecycle: AppLifecycle): MapSymbolLayer(
    mapView, ralvaDexLifecycle) {

    /**
     * Stays null until addSymbol's callback stores the first vehicle symbol, so the first call has
     * nothing to remove.
     */
    private var carSymbol: Symbol? = null
    private var userSymbol: Symbol? = null

    fun setDeviceLocation(location: DirectionLocation) {
        Logger.log("setDeviceLocation $location")
        val latLng = LatLng(location.latitude, location.longitude)

        carSymbol?.let { removeSymbol(it) }
        // The heading is passed as an Int rotation for the car icon.
        addSymbol("icon-car", latLng, location.heading.toInt()) { carSymbol = it }
        // Both setters use zoom 14.0, so the view jumps to whichever marker was set most recently.
        moveCamera(latLng, 14.0)
    }

    fun setUserLocation(latLng: GeoPoint) {
        Logger.log("setUserLocation $latLng")
        val userLatLng = LatLng(latLng.latitude, latLng.longitude)

        userSymbol?.let { removeSymbol(it) }
        addSymbol("icon-user", userLatLng) { userSymbol = it }
        moveCamera(userLatLng, 14.0)
    }

    /**
     * These keys must match the strings used in setDeviceLocation and setUserLocation, or the
     * symbols have no registered icon.
     */
    override fun onStyleLoaded(context: Context, style: Style) {
        super.onStyleLoaded(context, style)

        addIcon(style, "icon-car", Icons.ic_assistance_car_view)
        addIcon(style, "icon-user", DrawableRes.ic_assistance_user_view)
    }

}
