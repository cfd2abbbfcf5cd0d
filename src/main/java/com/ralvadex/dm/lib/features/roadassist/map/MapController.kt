package com.ralvadex.dm.lib.features.roadassist.map

import android.content.Context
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

/**
 * The road assistance map: one marker for the car and one for the user, each replaced on update,
 * with the camera centred on the last one set.
 */
class MapController(
    mapView: MapView,
    lifecycle: AppLifecycle
) : MapSymbolLayer(mapView, lifecycle) {

    private var carSymbol: Symbol? = null
    private var userSymbol: Symbol? = null

    fun setCarSymbol(location: DirectionLocation) {
        val latLng = LatLng(location.latitude, location.longitude)

        carSymbol?.let { removeSymbol(it) }
        addSymbol(ICON_CAR, latLng, location.heading.toInt()) { carSymbol = it }
        moveCamera(latLng, ZOOM)
    }

    fun setUserLocation(point: GeoPoint) {
        val latLng = LatLng(point.latitude, point.longitude)

        userSymbol?.let { removeSymbol(it) }
        addSymbol(ICON_USER, latLng) { userSymbol = it }
        moveCamera(latLng, ZOOM)
    }

    override fun onStyleLoaded(context: Context, style: Style) {
        super.onStyleLoaded(context, style)

        addIcon(style, ICON_CAR, Icons.ic_assistance_car_view)
        addIcon(style, ICON_USER, DrawableRes.ic_assistance_user_view)
    }

    private companion object {
        const val ICON_CAR = "rsa-icon-car"
        const val ICON_USER = "rsa-icon-user"
        const val ZOOM = 14.0
    }
}
