package common.map.layer

/**
 * The lifecycle that a map layer follows: the host fragment's event bus.
 */
typealias AppLifecycle = app.events.EventBus

/**
 * A map layer that draws symbols (markers) on a MapView: the app's map layer base class.
 */
typealias MapSymbolLayer = app.maps.layers.MapLayer
