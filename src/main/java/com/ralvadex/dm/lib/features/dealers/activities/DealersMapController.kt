/*
 * Drives a clustered dealer map on top of BaseMapController. onStyleLoaded registers the icons and
 * the layers over one clustering GeoJSON source, plus a tap listener. updateDealers later hands
 * the dealers and the selection to a DealersUpdateCallback, which fills the sources once the map
 * style is ready. Taps on single markers report a dealer through onDealerSelected, and taps on
 * clusters zoom in. setZoomLevel may recenter on the selected dealer when the callback has armed
 * shouldRecenter.
 */
package com.ralvadex.dm.lib.features.dealers.activities

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import app.events.map.BaseMapController
import app.events.EventBus
import app.events.map.queryFeatureAt
import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.extensions.DealerUtils.getDealerLocation
import com.ralvadex.dm.lib.features.dealers.map.MapData
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerSelection
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.maps.UiSettings
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

class DealersMapController(mapView: MapView, ralvaDexLifecycle: EventBus) :
    BaseMapController(mapView, ralvaDexLifecycle) {
    /**
     * Dealers in the clustered source, without the selected one. The tap handler looks dealers up
     * here by id.
     */
    private var dealers: List<Dealer>? = null
    internal var selectedDealer: Dealer? = null
    var userLocationMarker: Symbol? = null
    /**
     * Set by DealersUpdateCallback when the selection changes while zoomLevel is still 0. It is
     * cleared after every recenter attempt.
     */
    internal var shouldRecenter: Boolean = false
    internal var zoomLevel = 0
        set(value) {
            field = value
            // Every assignment, even of the same value, runs recenterOnSelectedDealer, which only
            // moves the camera when shouldRecenter is set.
            recenterOnSelectedDealer()
        }

    var onDealerSelected: ((DealerSelection) -> Unit)? = null

    /** The screen sets the zoom level (its bottom sheet's height) through these. */
    fun setZoomLevel(level: Int) {
        zoomLevel = level
    }

    fun getZoomLevel(): Int = zoomLevel

    /**
     * Frames the selected dealer plus points 0.0015 degrees of latitude south and north of it, at
     * zoomLevel. With no selection, no location or the flag unset, it only resets the flag.
     */
    private fun recenterOnSelectedDealer() {
        selectedDealer?.apply {
            if (shouldRecenter) {
                getDealerLocation(this)?.let {
                    animateToPoints(
                        listOf(
                            it,
                            Point.fromLngLat(it.longitude(), (it.latitude() - 0.0015)),
                            Point.fromLngLat(it.longitude(), (it.latitude() + 0.0015))
                        ),
                        targetZoom = zoomLevel
                    )
                }
            }
        }
        // Reset outside the checks, so one armed request is used up by the next zoom change even
        // if the camera could not move.
        shouldRecenter = false
    }

    fun addUserLocation(latLng: LatLng) {
        // Removes the previous user marker first so at most one is tracked, then keeps the symbol
        // handed to the callback.
        userLocationMarker?.also {
            super.removeMarker(it)
        }
        addMarker(USER_LOCATION_ICON_ID, latLng) {
            userLocationMarker = it
        }
    }

    fun updateDealers(data: MapData) {
        // Other MapData variants leave the current state untouched.
        if (data !is MapData.Dealers) return
        // Captured before overwriting so the callback can compare the previous selection with the
        // new one.
        val oldDealer = selectedDealer
        // Filtered by id so the selected dealer is drawn only on the selected layer, not also as a
        // clustered marker.
        dealers = data.dealers.filter { it.id != data.selectedDealer?.id }
        selectedDealer = data.selectedDealer

        // shownPoints and the filtered list below both drop dealers without a location, in the
        // same order. Index i of one matches index i of the other, and DealersUpdateCallback
        // relies on that pairing.
        val shownPoints = dealers!!
            .mapNotNull { getDealerLocation(it) }

        val point = selectedDealer?.let { getDealerLocation(it) }
        withMap(
            DealersUpdateCallback(
                point,
                oldDealer,
                this,
                shownPoints,
                dealers!!.filter { getDealerLocation(it) != null }
            )
        )
    }

    override fun onStyleLoaded(context: Context, style: Style) {
        super.onStyleLoaded(context, style)

        addImage(style, CLUSTER_ICON_ID, DrawableRes.clusterIcon)
        addImage(style, SINGLE_ICON_ID, DrawableRes.singleIcon)
        addImage(style, SELECTED_ICON_ID, DrawableRes.selectedIcon)
        addImage(style, USER_LOCATION_ICON_ID, DrawableRes.userLocationIcon)

        // Add single marker layer
        val symbolLayer = SymbolLayer(singlesLayerId, SOURCE_ID)
        symbolLayer.withProperties(
            PropertyFactory.iconImage(SINGLE_ICON_ID)
        )
        // Unclustered features have no point_count, which toNumber turns into 0. With
        // CLUSTER_MIN_SIZE of 1, this layer shows only single dealers and the next layer only
        // clusters.
        symbolLayer.setFilter(
            Expression.lt(
                Expression.toNumber(Expression.get(POINT_COUNT_KEY)),
                Expression.literal(CLUSTER_MIN_SIZE)
            )
        )
        style.addLayer(symbolLayer)

        // Add Cluster Layer
        val countLayer = SymbolLayer(clustersLayerId, SOURCE_ID)
        countLayer.withProperties(
            PropertyFactory.iconImage(CLUSTER_ICON_ID),
            PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.iconIgnorePlacement(true)
        )
        countLayer.setFilter(
            Expression.gte(
                Expression.toNumber(Expression.get(POINT_COUNT_KEY)),
                Expression.literal(CLUSTER_MIN_SIZE)
            )
        )
        style.addLayer(countLayer)

        // Layer needed for the selected dealer
        val selectedLayer = SymbolLayer(selectedLayerId, SELECTED_ID)
        selectedLayer.withProperties(
            PropertyFactory.iconImage(SELECTED_ICON_ID),
            PropertyFactory.iconAnchor("bottom")
        )
        style.addLayer(selectedLayer)

        // Count Layer
        val clusterCountLabelLayer = SymbolLayer(COUNT_LAYER_ID, SOURCE_ID)
        clusterCountLabelLayer.setProperties(
            PropertyFactory.textField(Expression.toString(Expression.get(POINT_COUNT_KEY))),
            PropertyFactory.textSize(12f),
            PropertyFactory.textColor(Color.WHITE),
            PropertyFactory.textIgnorePlacement(true),
            PropertyFactory.textAllowOverlap(true)
        )
        style.addLayer(clusterCountLabelLayer)

        // Now create and add the source
        val options = GeoJsonOptions().apply {
            withCluster(true)
            withClusterRadius(100)
        }
        // Created empty here. DealersUpdateCallback fills it with one feature per located
        // unselected dealer.
        style.addSource(GeoJsonSource(SOURCE_ID, options))

        withMap {
            with(it) {
                addOnMapClickListener { latLng ->
                    // Get the features shown by our single points layer
                    queryFeatureAt(this, singlesLayerId, latLng)?.also {
                        val id = it.getStringProperty(dealerIdKey)

                        dealers?.find { dealer -> dealer.id == id }?.let { dealer ->
                            onDealerSelected?.invoke(DealerSelection(dealer, false))
                        }
                    }

                    // Check if we can expand a cluster instead
                    queryFeatureAt(this, clustersLayerId, latLng)?.also { feature ->
                        getStyle { style -> zoomIntoCluster(feature, latLng, style) }
                    }
                    true
                }
            }
        }
    }

    private fun zoomIntoCluster(feature: Feature, latLng: LatLng, style: Style) {
        // Centers on the cluster's own point when its geometry is a Point, otherwise on the tapped
        // location.
        val clusterCoordinates = (feature.geometry() as? Point)?.let {
            LatLng(it.latitude(), it.longitude())
        }
        val source = style.getSource(SOURCE_ID) as GeoJsonSource

        val newLatLng = clusterCoordinates ?: latLng
        // For example, an expansion zoom of 12 animates to 12.1.
        val nextZoom = source.getClusterExpansionZoom(feature).toDouble() + 0.1

        animateCamera(newLatLng, nextZoom)
    }

    override fun onUiSettings(context: Context, uiSettings: UiSettings) {
        super.onUiSettings(context, uiSettings)

        uiSettings.apply {
            setAttributionEnabled(false)
            setCompassGravity(Gravity.TOP)
            setLogoEnabled(false)
        }
    }

    /**
     * The layers, source and icons registered in onStyleLoaded and DealersUpdateCallback must use
     * these same strings.
     */
    companion object {
        private const val SINGLES_LAYER_ID: String = "layer-singles"
        val singlesLayerId = SINGLES_LAYER_ID

        val clustersLayerId = CLUSTERS_LAYER_ID
        private const val SELECTED_LAYER_ID: String = "layer-selected"
        val selectedLayerId = SELECTED_LAYER_ID
        private const val CLUSTERS_LAYER_ID: String = "layer-clusters"
        private const val COUNT_LAYER_ID: String = "layer-count"

        private const val CLUSTER_ICON_ID: String = "dealers-cluster-icon-id"
        private const val SINGLE_ICON_ID: String = "dealers-single-icon-id"
        private const val SELECTED_ICON_ID: String = "dealers-selected-icon-id"
        private const val USER_LOCATION_ICON_ID: String = "user-location-icon-id"
        private const val POINT_COUNT_KEY: String = "point_count"
        private const val CLUSTER_MIN_SIZE = 1
        private const val SOURCE_ID = "dealers-source-id"
        val sourceId = SOURCE_ID

        val dealerIdKey: String = "dealer-id"

        private const val SELECTED_ID = "dealer-selected-id"
        val selectedIdKey: String = SELECTED_ID
    }
}
