/*
 * Creates MapboxGeocoding instances, using options set through withOptions when present and
 * otherwise options built from the constructor's access token.
 */
package com.ralvadex.mapbox.geocoding;

import android.content.Context;

import com.ralvadex.dm.lib.core.api.Builder;

public class MapboxGeocodingBuilder implements Builder<MapboxGeocoding, MapboxGeocodingOptions> {
  private Context context;
  private String accessToken;
  private MapboxGeocodingOptions options;

  public MapboxGeocodingBuilder(Context context, String accessToken) {

    this.context = context;
    this.accessToken = accessToken;
  }

  @Override
  public MapboxGeocoding build() {

    // The default options are kept in the field, so later build calls reuse them; options passed
    // to withOptions win over the constructor token.
    if (this.options == null) {
      this.options = new MapboxGeocodingOptions(accessToken);
    }
    return new MapboxGeocoding(this.context, this.options);
  }

  @Override
  public Builder<MapboxGeocoding, MapboxGeocodingOptions> withOptions(MapboxGeocodingOptions options) {
    this.options = options;
    return this;
  }
}
