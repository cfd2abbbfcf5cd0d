/*
 * Converts SDK location types into GeoPoint by copying latitude and longitude. The two methods
 * differ only in their source type, and a null argument throws NullPointerException.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.DirectionLocation;
import com.melvitec.sdk.model.Location;
import com.ralvadex.dm.lib.core.geo.GeoPoint;

public class LocationConverters {
  public static GeoPoint toDirectionGeoPoint(DirectionLocation directionLocation) {
    return new GeoPoint(directionLocation.getLatitude(), directionLocation.getLongitude());
  }

  public static GeoPoint toGeoPoint(Location location) {
    return new GeoPoint(location.getLatitude(), location.getLongitude());
  }
}
