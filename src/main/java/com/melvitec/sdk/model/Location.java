/*
 * Adds no fields; it only overrides toString, printing latitude and longitude through the
 * Coordinate getters.
 */
package com.melvitec.sdk.model;

public class Location extends Coordinate {

  @Override
  public String toString() {
    return "Location {" + "latitude='" + getLatitude() + '\'' + ", longitude='" + getLongitude() + '\'' + '}';
  }
}
