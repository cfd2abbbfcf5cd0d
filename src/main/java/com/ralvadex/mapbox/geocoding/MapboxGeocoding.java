/*
 * Implements AddressProvider by reverse geocoding a point through the Mapbox geocoding client and
 * reducing the response to one place name string.
 */
package com.ralvadex.mapbox.geocoding;

import android.content.Context;

import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.mapbox.geocoding.service.models.CarmenFeature;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.List;
import java.util.Locale;

public class MapboxGeocoding implements AddressProvider {

  private MapboxGeocodingClient client;

  MapboxGeocoding(Context context, MapboxGeocodingOptions options) {

    //reverse geocoding
    String language = Locale.getDefault().getLanguage();
    // Requests only place, locality and address results, in the device language read once here,
    // e.g. "de" under a German default locale; a later locale change does not reach this client.
    client = new MapboxGeocodingClient.Builder(context)
        .accessToken(options.getAccessToken())
        .geocodingTypes("place",
            "locality",
            "address")
        .setLanguage(language)
        .build();
  }

  @Override
  public Single<String> address(GeoPoint p) {
    // firstOrError takes the first response and errors if the stream completes empty; an empty
    // feature list yields "Unknown" instead of an error.
    return client.reverseGeocode(p)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMap(r -> {
              List<CarmenFeature> list = r.getFeatures();
              if (list.size() > 0) {
                return Single.just(list.get(0).getPlaceName());
              } else {
                return Single.just("Unknown");
              }
            });

  }
}
