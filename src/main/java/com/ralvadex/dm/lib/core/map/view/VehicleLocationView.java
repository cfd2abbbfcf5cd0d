package com.ralvadex.dm.lib.core.map.view;

/**
 * Marks the view model behind the vehicle location screen (the car on the map, its address and
 * the hand-over to a navigation app).
 */
public interface VehicleLocationView {
}
