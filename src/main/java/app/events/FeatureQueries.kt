/*
 * Hit-tests a map layer near a geographic point by converting it to screen coordinates and
 * querying rendered features there.
 */
package app.events

import android.graphics.PointF
import android.graphics.RectF
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

fun MapboxMap.queryFeatureAt(layerName: String, point: LatLng): Feature? {
	// Look for features within 10 pixels of the point's screen location
	val screenPoint: PointF = projection.toScreenLocation(point)
	// Builds a 20x20-pixel box centred on the point; for example, (100,200) becomes
	// (90,190)-(110,210).
	val rect = RectF(screenPoint.x - 10, screenPoint.y - 10, screenPoint.x + 10, screenPoint.y + 10)
	return queryRenderedFeatures(rect, layerName).firstOrNull()
}
