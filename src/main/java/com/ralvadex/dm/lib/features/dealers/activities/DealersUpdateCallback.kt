/*
 * Runs once the map is ready and waits for the style. It then replaces the clustered dealer
 * source, shows or removes the selected-dealer marker, and on a selection change moves the camera
 * and arms the controller's shouldRecenter. It reads zoomLevel and selectedDealer from the
 * controller when it runs, not when it was built.
 */
package com.ralvadex.dm.lib.features.dealers.activities

import com.melvitec.sdk.model.Dealer
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

internal class DealersUpdateCallback(
    private val point: Point?,
    private val dealer: Dealer?,
    private val controller: DealersMapController,
    private val shownPoints: List<Point>,
    private val unselectedDealers: List<Dealer>
) : (MapboxMap) -> Unit {

    override fun invoke(map: MapboxMap) {
        map.getStyle { style -> updateMapSources(point, dealer, controller, shownPoints, unselectedDealers, style) }
    }

    private fun updateMapSources(
        point: Point?,
        dealer: Dealer?,
        controller: DealersMapController,
        shownPoints: List<Point>,
        unselectedDealers: List<Dealer>,
        style: Style
    ) {
        // Update source
        style.getSource(DealersMapController.sourceId)?.also { source ->
            (source as GeoJsonSource).setGeoJson(
                FeatureCollection.fromFeatures(
                    shownPoints.mapIndexed { index, point ->
                        Feature.fromGeometry(point, JsonObject().apply {
                            // Needs shownPoints and unselectedDealers paired by index, as built in
                            // updateDealers. The id lets taps map a feature back to its dealer.
                            addProperty(DealersMapController.dealerIdKey, unselectedDealers[index].id)
                        })
                    }
                )
            )
        }

        // Update the selected dealer marker, then animate to it if the selection changed
        if (point != null) {
            val selectedSource = style.getSource(DealersMapController.selectedIdKey)
            style.getLayer(DealersMapController.selectedLayerId)?.setProperties(PropertyFactory.visibility("visible"))

            // Reuses the selected source when it exists, otherwise adds it so the selected layer
            // has data to draw.
            if (selectedSource != null) {
                (selectedSource as GeoJsonSource).setGeoJson(Feature.fromGeometry(point))
            } else {
                style.addSource(
                    GeoJsonSource(
                        DealersMapController.selectedIdKey,
                        point
                    )
                )
            }
        } else {
            // Without a selection, the marker source is dropped and its layer hidden.
            style.removeSource(DealersMapController.selectedIdKey)
            style.getLayer(DealersMapController.selectedLayerId)?.setProperties(PropertyFactory.visibility("none"))
        }

        if (dealer != controller.selectedDealer) {
            // Armed only while zoomLevel is 0, so a later setZoomLevel recenters once a real level
            // is known.
            controller.shouldRecenter = controller.zoomLevel == 0
            point?.also {
                // Frames the dealer with points 0.0015 degrees south and north. At latitude 48.0,
                // those are 47.9985 and 48.0015.
                controller.animateToPoints(
                    listOf(
                        it,
                        Point.fromLngLat(it.longitude(), (it.latitude() - 0.0015)),
                        Point.fromLngLat(it.longitude(), (it.latitude() + 0.0015))
                    ),
                    targetZoom = controller.zoomLevel
                )
            }
        }
    }
}
