package app.maps.layers

/**
 * The map layer base class under the package the dashboard's vehicle map imports it from.
 */
typealias MapLayer = maps.core.layers.MapLayer
