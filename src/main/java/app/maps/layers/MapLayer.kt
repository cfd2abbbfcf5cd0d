package app.maps.layers

import android.content.Context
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

/**
 * Base of the map layers drawn on a Mapbox [MapView]: loads the style, keeps the symbol manager,
 * and forwards the host's lifecycle events (as [EventBus] dispatches them) to the map view.
 * Work asked for before the style is loaded is queued and run once it is.
 */
abstract class MapLayer(
    private val mapView: MapView,
    lifecycle: EventBus
) : EventBus.Observer {

    private var map: MapboxMap? = null
    private var style: Style? = null
    private var symbolManager: SymbolManager? = null
    private val pending = mutableListOf<(MapboxMap, Style, SymbolManager) -> Unit>()

    init {
        lifecycle.addObserver(this)
        mapView.getMapAsync { mapboxMap ->
            map = mapboxMap
            onUiSettings(mapView.context, mapboxMap.uiSettings)
            mapboxMap.setStyle(Style.MAPBOX_STREETS) { loaded ->
                style = loaded
                val symbols = SymbolManager(mapView, mapboxMap, loaded).apply {
                    iconAllowOverlap = true
                    iconIgnorePlacement = true
                }
                symbolManager = symbols
                onStyleLoaded(mapView.context, loaded)
                val queued = pending.toList()
                pending.clear()
                queued.forEach { it(mapboxMap, loaded, symbols) }
            }
        }
    }

    /**
     * Called once the style is loaded; subclasses register their icons and layers here.
     */
    open fun onStyleLoaded(context: Context, style: Style) {
    }

    /**
     * Called once the map is ready, before the style loads. Hides the compass and rotation.
     */
    open fun onUiSettings(context: Context, uiSettings: UiSettings) {
        uiSettings.isCompassEnabled = false
        uiSettings.isRotateGesturesEnabled = false
    }

    /**
     * Runs [action] now if the style is loaded, else once it is.
     */
    protected fun withStyle(action: (MapboxMap, Style, SymbolManager) -> Unit) {
        val m = map
        val s = style
        val symbols = symbolManager
        if (m != null && s != null && symbols != null) {
            action(m, s, symbols)
        } else {
            pending.add(action)
        }
    }

    fun addIcon(style: Style, id: String, drawableRes: Int) {
        ContextCompat.getDrawable(mapView.context, drawableRes)?.let { style.addImage(id, it) }
    }

    /**
     * Adds a symbol with the icon [iconId] at [position]; [onAdded] receives it once it is on the map.
     */
    fun addSymbol(
        iconId: String,
        position: LatLng,
        bearing: Int = 0,
        anchor: String = "center",
        onAdded: (Symbol) -> Unit
    ) {
        withStyle { _, _, symbols ->
            val symbol = symbols.create(
                SymbolOptions()
                    .withLatLng(position)
                    .withIconImage(iconId)
                    .withIconRotate(bearing.toFloat())
                    .withIconAnchor(anchor)
            )
            onAdded(symbol)
        }
    }

    fun removeSymbol(symbol: Symbol) {
        withStyle { _, _, symbols -> symbols.delete(symbol) }
    }

    /**
     * Sets the line of the GeoJSON source [sourceId] to [points], adding the source the first time.
     */
    fun addSource(sourceId: String, points: List<Point>) {
        withStyle { _, style, _ ->
            val line = LineString.fromLngLats(points)
            val source = style.getSourceAs<GeoJsonSource>(sourceId)
            if (source != null) {
                source.setGeoJson(line)
            } else {
                style.addSource(GeoJsonSource(sourceId, line))
            }
        }
    }

    /**
     * Draws [points] as the line of [LINE_SOURCE_ID] and fits the camera to them.
     */
    fun drawLine(points: List<Point>, top: Int, right: Int, bottom: Int, left: Int) {
        addSource(LINE_SOURCE_ID, points)
        fitCamera(points, top, right, bottom, left)
    }

    /**
     * Moves the camera so all [points] are seen inside the paddings (in pixels). One point is
     * centred; no points leave the camera where it is.
     */
    fun fitCamera(points: List<Point>, top: Int, right: Int, bottom: Int, left: Int) {
        if (points.isEmpty()) {
            return
        }
        withStyle { map, _, _ ->
            val latLngs = points.map { LatLng(it.latitude(), it.longitude()) }
            if (latLngs.size == 1) {
                map.moveCamera(CameraUpdateFactory.newLatLng(latLngs[0]))
            } else {
                val bounds = LatLngBounds.Builder().includes(latLngs).build()
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, left, top, right, bottom))
            }
        }
    }

    fun moveCamera(position: LatLng, zoom: Int) {
        moveCamera(position, zoom.toDouble())
    }

    fun moveCamera(position: LatLng, zoom: Double) {
        withStyle { map, _, _ ->
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, zoom))
        }
    }

    /**
     * Forwards the events in the order BaseActivity dispatches them from its callbacks.
     */
    override fun onEvent(event: EventBus.Event) {
        when (event) {
            is EventBus.Event.SaveStateEvent -> mapView.onCreate(event.bundle)
            EventBus.Event.Stopped -> mapView.onStart()
            EventBus.Event.Paused -> mapView.onResume()
            EventBus.Event.Created -> mapView.onPause()
            EventBus.Event.Resumed -> mapView.onStop()
            is EventBus.Event.SaveStateEventWithBundle -> mapView.onSaveInstanceState(event.outState)
            EventBus.Event.Destroyed -> {
                symbolManager?.onDestroy()
                mapView.onDestroy()
            }
        }
    }

    companion object {
        const val LINE_SOURCE_ID = "line-source"
    }
}
