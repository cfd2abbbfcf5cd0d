package app.events.map

import app.events.queryFeatureAt
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

/**
 * The first rendered feature of the layer near the point on the map, or null.
 */
fun queryFeatureAt(map: MapboxMap, layerName: String, point: LatLng): Feature? = map.queryFeatureAt(layerName, point)
