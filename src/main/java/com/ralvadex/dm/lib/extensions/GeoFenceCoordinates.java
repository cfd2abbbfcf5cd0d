/*
 * Returns a geofence's polygon as its coordinate list, or null when the settings are null.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.Coordinate;
import com.melvitec.sdk.model.GeoFenceSettings;

import java.util.List;

public class GeoFenceCoordinates {

  public static List<Coordinate> getGeoFenceCoordinates(GeoFenceSettings geoFenceSettings) {
    return geoFenceSettings != null ? geoFenceSettings.getPolygon() : null;
  }
}
