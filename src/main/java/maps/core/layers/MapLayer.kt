package maps.core.layers

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.events.EventBus
import com.mapbox.geojson.LineString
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
import com.mapbox.mapboxsdk.utils.BitmapUtils

/**
 * A map on a MapView that follows its screen's lifecycle (the fragment's event bus) and draws
 * symbols, lines and camera moves on it. Calls made before the map and its style are loaded are
 * kept and run, in order, once they are; subclasses register their icons in onStyleLoaded.
 */
abstract class MapLayer(
    private val mapView: MapView,
    lifecycle: EventBus
) {

    private var map: MapboxMap? = null
    private var style: Style? = null
    private var symbolManager: SymbolManager? = null
    private val pending = mutableListOf<() -> Unit>()
    private var created = false
    private var started = false
    private var destroyed = false

    init {
        lifecycle.addObserver(object : EventBus.Observer {
            override fun onEvent(event: EventBus.Event) = onLifecycleEvent(event)
        })
        create(null)
        mapView.getMapAsync { mapboxMap ->
            if (destroyed) return@getMapAsync
            map = mapboxMap
            onUiSettings(mapView.context, mapboxMap.uiSettings)
            mapboxMap.setStyle(Style.MAPBOX_STREETS) { loaded ->
                if (destroyed) return@setStyle
                style = loaded
                symbolManager = SymbolManager(mapView, mapboxMap, loaded).apply {
                    setIconAllowOverlap(true)
                    setIconIgnorePlacement(true)
                }
                onStyleLoaded(mapView.context, loaded)
                val calls = pending.toList()
                pending.clear()
                calls.forEach { it() }
            }
        }
    }

    /**
     * Called once the style is loaded, before any queued call runs.
     */
    open fun onStyleLoaded(context: Context, style: Style) {
    }

    /**
     * Called once the map is ready, before its style loads.
     */
    open fun onUiSettings(context: Context, uiSettings: UiSettings) {
        uiSettings.setRotateGesturesEnabled(false)
        uiSettings.setTiltGesturesEnabled(false)
    }

    /**
     * Adds a symbol with the icon registered under iconId; the symbol reaches onAdded once it is
     * on the map, so a caller keeps it there to remove it later.
     */
    fun addSymbol(
        iconId: String,
        latLng: LatLng,
        rotation: Int = 0,
        anchor: String = "center",
        onAdded: (Symbol) -> Unit
    ) = whenReady {
        val symbol = symbolManager?.create(
            SymbolOptions()
                .withLatLng(latLng)
                .withIconImage(iconId)
                .withIconRotate(rotation.toFloat())
                .withIconAnchor(anchor)
        )
        if (symbol != null) onAdded(symbol)
    }

    fun removeSymbol(symbol: Symbol) = whenReady {
        symbolManager?.delete(symbol)
    }

    fun moveCamera(latLng: LatLng, zoom: Double) = whenReady {
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
    }

    fun moveCamera(latLng: LatLng, zoom: Int) = moveCamera(latLng, zoom.toDouble())

    /**
     * Frames all points, keeping the given padding in pixels from each edge. A single point is
     * centred at a street-level zoom; no points leave the camera where it is.
     */
    fun fitCamera(points: List<Point>, top: Int, right: Int, bottom: Int, left: Int) = whenReady {
        when {
            points.isEmpty() -> Unit
            points.size == 1 -> map?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(points[0].toLatLng(), SINGLE_POINT_ZOOM)
            )
            else -> {
                val bounds = LatLngBounds.Builder().includes(points.map { it.toLatLng() }).build()
                map?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, left, top, right, bottom))
            }
        }
    }

    /**
     * Puts the points, as one line, into the GeoJSON source with the given id (made on first use).
     */
    fun addSource(id: String, points: List<Point>) = whenReady {
        val line = LineString.fromLngLats(points)
        val source = style?.getSourceAs<GeoJsonSource>(id)
        if (source != null) {
            source.setGeoJson(line)
        } else {
            style?.addSource(GeoJsonSource(id, line))
        }
    }

    /**
     * Draws the path into the line source and frames it.
     */
    fun drawLine(path: List<Point>, top: Int, right: Int, bottom: Int, left: Int) {
        addSource(LINE_SOURCE_ID, path)
        fitCamera(path, top, right, bottom, left)
    }

    /**
     * Registers a drawable resource as a map icon under the given name.
     */
    fun addIcon(style: Style, name: String, drawableRes: Int) {
        val drawable = ContextCompat.getDrawable(mapView.context, drawableRes) ?: return
        val bitmap = BitmapUtils.getBitmapFromDrawable(drawable) ?: return
        style.addImage(name, bitmap)
    }

    fun addImage(style: Style, name: String, drawableRes: Int) = addIcon(style, name, drawableRes)

    private fun whenReady(call: () -> Unit) {
        if (destroyed) return
        if (style != null && symbolManager != null) call() else pending.add(call)
    }

    private fun onLifecycleEvent(event: EventBus.Event) {
        when (event) {
            is EventBus.Event.SaveStateEvent -> create(event.bundle)
            EventBus.Event.Created -> start()
            EventBus.Event.Resumed -> {
                start()
                mapView.onResume()
            }
            EventBus.Event.Paused -> mapView.onPause()
            EventBus.Event.Stopped -> {
                if (started) mapView.onStop()
                started = false
            }
            EventBus.Event.Destroyed -> destroy()
            is EventBus.Event.SaveStateEventWithBundle -> mapView.onSaveInstanceState(event.outState)
        }
    }

    private fun create(savedState: Bundle?) {
        if (!created) {
            created = true
            mapView.onCreate(savedState)
        }
    }

    private fun start() {
        if (!started) {
            started = true
            mapView.onStart()
        }
    }

    private fun destroy() {
        if (destroyed) return
        destroyed = true
        pending.clear()
        symbolManager?.onDestroy()
        symbolManager = null
        if (started) mapView.onStop()
        started = false
        mapView.onDestroy()
    }

    private fun Point.toLatLng() = LatLng(latitude(), longitude())

    private companion object {
        const val LINE_SOURCE_ID = "line-source"
        const val SINGLE_POINT_ZOOM = 14.0
    }
}
