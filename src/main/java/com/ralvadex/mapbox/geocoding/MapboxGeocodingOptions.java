package com.ralvadex.mapbox.geocoding;

/**
 * Settings of the Mapbox geocoder: the access token of the Mapbox account.
 */
public class MapboxGeocodingOptions {

  private final String accessToken;

  public MapboxGeocodingOptions(String accessToken) {
    this.accessToken = accessToken;
  }

  public String getAccessToken() {
    return accessToken;
  }
}
