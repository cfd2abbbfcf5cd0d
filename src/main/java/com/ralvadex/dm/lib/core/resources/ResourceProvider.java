package com.ralvadex.dm.lib.core.resources;

import com.ralvadex.dm.lib.u.map.MapView;

/**
 * Makes the map view for the screens that show a map; AppModule binds the one that loads the map
 * builder by name.
 */
public interface ResourceProvider {
    MapView createMapView();
}
