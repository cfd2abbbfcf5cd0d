/*
 * Draws a vehicle's route or zone and a moving car icon on a Mapbox map. onStyleLoaded creates a
 * fill layer on "zone-source" and a line layer on "line-source", and registers the "icon-car"
 * image. renderState then fills those sources from a MapState and switches the two layers'
 * visibility, while moveCar replaces the car symbol on each call. Both reach the map through
 * callbacks of the base map layer, so their effects apply only once that layer hands over the map
 * or style. Layer and source ids are plain strings that must match between onStyleLoaded and
 * renderState.
 */
package com.ralvadex.dm.lib.features.settings.activities

import android.content.Context
import app.events.EventBus
import app.maps.layers.MapLayer as MapComponent
import com.melvitec.sdk.model.DirectionLocation
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DrawableRes
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

class VehicleRouteMap(mapView: MapView, ralvaDexLifecycle: EventBus) :
    MapComponent(mapView, ralvaDexLifecycle) {

    /**
     * The last symbol handed back by addIcon; moveCar removes it before adding the next, so the
     * previous car is cleared first.
     */
    private var carMarker:Symbol?=null
    /**
     * Every branch works inside the map and style callbacks; a layer id that does not exist yet is
     * skipped by showLayer and hideLayer.
     */
    fun renderState(state:MapState){
        when(state){
            MapState.Empty ->{
                // Clear current features of the map
                whenMapReady { map->
                    map.getStyle { style ->
                        style.hideLayer("line-layer")
                        style.hideLayer("zone-layer")
                        // Overwrites the line data with a single point, which forms no segment;
                        // the zone source keeps its last polygon, but its layer stays hidden.
                        setSource("line-source", listOf(Point.fromLngLat(0.0,0.0)))
                    }
                }
            }
            is MapState.Line -> {
                whenMapReady { map->
                    map.getStyle { style ->
                        val points = state.point.map {
                            // GeoJSON points take longitude first, so the GeoPoint's order is
                            // swapped here.
                            Point.fromLngLat(it.longitude, it.latitude)
                        }
                        setSource("line-source", points)
                        style.showLayer("line-layer")
                        // Hiding the zone layer keeps a polygon from an earlier Zone state off the
                        // map.
                        style.hideLayer("zone-layer")
                    }
                }
            }
            is MapState.Zone -> {
                whenMapReady { map->
                    map.getStyle { style ->
                        val points = state.point.map {
                            Point.fromLngLat(it.longitude, it.latitude)
                        }
                        // The zone's outline is drawn by the line layer from the same points that
                        // form the fill polygon.
                        setSource("line-source", points)

                        val polygon = state.point.map {
                            Point.fromLngLat(it.longitude, it.latitude)
                        }
                        // The points form the single outer ring of one polygon; no holes are
                        // added.
                        val zoneSource =
                            FeatureCollection.fromFeature(
                                Feature.fromGeometry(
                                    Polygon.fromLngLats(listOf(polygon))
                                )
                            )
                        // Reuses the zone source if an earlier Zone state created it and otherwise
                        // adds it; the cast expects that id to belong to a GeoJSON source.
                        style.getSource("zone-source")?.let {
                            val source = it as GeoJsonSource
                            source.setGeoJson(zoneSource)
                        } ?: style.addSource(GeoJsonSource("zone-source", zoneSource))
                        style.showLayer("line-layer")
                        style.showLayer("zone-layer")
                    }
                }
            }
        }
    }

    fun moveCar(location: DirectionLocation) {

        carMarker?.also { removeMarker(it) }
        // Latitude and longitude become doubles for LatLng; the heading is passed as the symbol's
        // integer bearing, and the icon is anchored at its centre.
        val latLng = LatLng(location.latitude.toDouble(), location.longitude.toDouble())
        addIcon("icon-car", latLng,location.heading.toInt(),"center"){ marker ->
            carMarker = marker
        }
    }

    // The map's names for the base layer's style, source and symbol calls.

    private fun whenMapReady(action: (com.mapbox.mapboxsdk.maps.MapboxMap) -> Unit) =
        withStyle { map, _, _ -> action(map) }

    private fun setSource(sourceId: String, points: List<Point>) = addSource(sourceId, points)

    private fun removeMarker(marker: Symbol) = removeSymbol(marker)

    private fun addIcon(iconId: String, position: LatLng, bearing: Int, anchor: String, onAdded: (Symbol) -> Unit) =
        addSymbol(iconId, position, bearing, anchor, onAdded)

    /**
     * Wraps the base layer's three-argument addIcon overload, which takes the style, an image id
     * and a drawable resource.
     */
    private fun addImage(style: Style, id: String, drawableRes: Int) = addIcon(style, id, drawableRes)

    /**
     * Sets the layer's visibility to "none"; does nothing if no layer has this id, for example
     * before onStyleLoaded has added it.
     */
    fun Style.hideLayer(layerId: String) {
        val layer = this.getLayer(layerId)
        layer?.setProperties(PropertyFactory.visibility("none"))
    }

    /**
     * Counterpart of hideLayer, and likewise does nothing for an unknown id.
     */
    fun Style.showLayer(layerId: String) {
        val layer = this.getLayer(layerId)
        layer?.setProperties(PropertyFactory.visibility("visible"))
    }

    /**
     * Runs the base setup first, then adds the zone layer before the line layer, so the route line
     * renders above the fill.
     */
    override fun onStyleLoaded(context: Context, style: Style) {
        super.onStyleLoaded(context, style)

        // The fill layer refers to zone-source, which renderState adds only on the first Zone
        // state.
        val zoneLayer = FillLayer("zone-layer", "zone-source")
        val color = context.getColor(ColorIds.routeLine)

        // The same width and colour are reused for the line layer below, so both layers draw in
        // one style.
        val width = 4f
        zoneLayer.withProperties(
                    PropertyFactory.lineCap("round"),
                    PropertyFactory.lineJoin("round"),
                    PropertyFactory.lineWidth(width),
                    PropertyFactory.lineColor(
                        color
                    ),
                    PropertyFactory.fillColor(context.getColor(ColorIds.zoneFill))
            )
        style.addLayer(zoneLayer)


        val lineLayer = LineLayer("line-layer", "line-source")

        lineLayer.withProperties(
            PropertyFactory.lineCap("round"),
            PropertyFactory.lineJoin("round"),
            PropertyFactory.lineWidth(width),
            PropertyFactory.lineColor(
                color
            ),
        )
        style.addLayer(lineLayer)

        // Registers the car image under the id that moveCar draws with.
        addImage(style,"icon-car", DrawableRes.carIcon)
    }
}
