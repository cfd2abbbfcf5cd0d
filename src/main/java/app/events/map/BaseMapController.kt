package app.events.map

import android.content.Context
import androidx.core.content.ContextCompat
import app.events.EventBus
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.maps.UiSettings
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

/**
 * Drives one MapView for a screen: follows the screen's lifecycle through its [EventBus], loads
 * the style, and offers the markers, images, sources and camera moves the screens' maps use.
 * Work asked for before the map and its style are ready waits and runs once they are.
 */
abstract class BaseMapController(
    protected val mapView: MapView,
    lifecycle: EventBus
) : EventBus.Observer {

    private var map: MapboxMap? = null
    private var style: Style? = null
    private var symbolManager: SymbolManager? = null
    private val pending = mutableListOf<(MapboxMap) -> Unit>()
    private var created = false

    init {
        lifecycle.addObserver(this)
        mapView.getMapAsync { mapboxMap ->
            map = mapboxMap
            onUiSettings(mapView.context, mapboxMap.uiSettings)
            mapboxMap.setStyle(Style.Builder().fromUri(Style.MAPBOX_STREETS)) { loaded ->
                style = loaded
                symbolManager = SymbolManager(mapView, mapboxMap, loaded).apply {
                    iconAllowOverlap = true
                    iconIgnorePlacement = true
                }
                onStyleLoaded(mapView.context, loaded)
                val waiting = pending.toList()
                pending.clear()
                waiting.forEach { it(mapboxMap) }
            }
        }
    }

    override fun onEvent(event: EventBus.Event) {
        // The events go by the names BaseFragment and BaseActivity send them under: Stopped on
        // start, Paused on resume, Created on pause and Resumed on stop.
        when (event) {
            is EventBus.Event.SaveStateEvent -> createMap(event.bundle)
            EventBus.Event.Stopped -> {
                createMap(null)
                mapView.onStart()
            }
            EventBus.Event.Paused -> mapView.onResume()
            EventBus.Event.Created -> mapView.onPause()
            EventBus.Event.Resumed -> mapView.onStop()
            is EventBus.Event.SaveStateEventWithBundle -> mapView.onSaveInstanceState(event.outState)
            EventBus.Event.Destroyed -> {
                symbolManager?.onDestroy()
                symbolManager = null
                pending.clear()
                mapView.onDestroy()
            }
        }
    }

    private fun createMap(savedState: android.os.Bundle?) {
        if (!created) {
            created = true
            mapView.onCreate(savedState)
        }
    }

    /**
     * Called once the style has loaded: subclasses add their images, sources and layers here.
     */
    protected open fun onStyleLoaded(context: Context, style: Style) {
    }

    /**
     * Called when the map is ready, before its style loads.
     */
    protected open fun onUiSettings(context: Context, uiSettings: UiSettings) {
    }

    /**
     * Runs the block with the map once the map and its style are ready (at once if they are).
     */
    fun withMap(block: (MapboxMap) -> Unit) {
        val ready = map
        if (ready != null && style != null) {
            block(ready)
        } else {
            pending.add(block)
        }
    }

    fun whenMapReady(block: (MapboxMap) -> Unit) = withMap(block)

    /**
     * Registers the drawable under the id, for icon layers and markers to name.
     */
    fun addImage(style: Style, id: String, drawableRes: Int) {
        ContextCompat.getDrawable(mapView.context, drawableRes)?.let { style.addImage(id, it) }
    }

    /**
     * Adds a marker with the registered icon at the position and hands it to the callback.
     */
    fun addMarker(iconId: String, latLng: LatLng, onAdded: (Symbol) -> Unit) {
        addIcon(iconId, latLng, 0, "center", onAdded)
    }

    /**
     * Adds a marker with the registered icon, turned by rotation degrees and anchored as given.
     */
    fun addIcon(iconId: String, latLng: LatLng, rotation: Int, anchor: String, onAdded: (Symbol) -> Unit) {
        withMap {
            symbolManager?.create(
                SymbolOptions()
                    .withLatLng(latLng)
                    .withIconImage(iconId)
                    .withIconRotate(rotation.toFloat())
                    .withIconAnchor(anchor)
            )?.let(onAdded)
        }
    }

    fun removeMarker(marker: Symbol) {
        symbolManager?.delete(marker)
    }

    /**
     * Puts a line through the points into the GeoJSON source with the id, adding the source first
     * when the style has none.
     */
    fun setSource(sourceId: String, points: List<Point>) {
        withMap { mapboxMap ->
            mapboxMap.getStyle { loaded ->
                val data = FeatureCollection.fromFeature(
                    Feature.fromGeometry(com.mapbox.geojson.LineString.fromLngLats(points))
                )
                val source = loaded.getSourceAs<GeoJsonSource>(sourceId)
                if (source != null) {
                    source.setGeoJson(data)
                } else {
                    loaded.addSource(GeoJsonSource(sourceId, data))
                }
            }
        }
    }

    fun moveCamera(latLng: LatLng, zoom: Double) {
        withMap { it.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom)) }
    }

    fun animateCamera(latLng: LatLng, zoom: Double) {
        withMap { it.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom)) }
    }

    /**
     * Moves the camera so that all the points show, inside the given paddings in pixels.
     */
    fun fitCamera(points: List<Point>, left: Int, top: Int, right: Int, bottom: Int) {
        if (points.size < 2) {
            points.firstOrNull()?.let { moveCamera(LatLng(it.latitude(), it.longitude()), DEFAULT_ZOOM) }
            return
        }
        withMap { it.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds(points), left, top, right, bottom)) }
    }

    /**
     * Animates the camera so that all the points show; targetZoom is the extra bottom padding in
     * pixels that the screen keeps free (the callers' zoom level, the height of their bottom
     * sheet).
     */
    fun animateToPoints(points: List<Point>, targetZoom: Int = 0) {
        if (points.size < 2) {
            points.firstOrNull()?.let { animateCamera(LatLng(it.latitude(), it.longitude()), DEFAULT_ZOOM) }
            return
        }
        withMap {
            it.animateCamera(
                CameraUpdateFactory.newLatLngBounds(bounds(points), POINTS_PADDING, POINTS_PADDING, POINTS_PADDING, POINTS_PADDING + targetZoom)
            )
        }
    }

    private fun bounds(points: List<Point>): LatLngBounds =
        LatLngBounds.Builder()
            .includes(points.map { LatLng(it.latitude(), it.longitude()) })
            .build()

    companion object {
        const val DEFAULT_ZOOM = 14.0
        private const val POINTS_PADDING = 100
    }
}
