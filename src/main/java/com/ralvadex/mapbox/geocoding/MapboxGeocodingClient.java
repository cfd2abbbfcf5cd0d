/*
 * Holds reverse geocoding settings and runs the request through a Retrofit service. A Builder
 * collects the dataset, token, proximity, result types and language, then build passes them to the
 * constructor, which also creates the service; reverseGeocode sends the point together with every
 * stored setting.
 */
package com.ralvadex.mapbox.geocoding;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.mapbox.geocoding.service.RetrofitGeocoding;
import com.ralvadex.mapbox.geocoding.service.models.GeocodingResponse;

import io.reactivex.Observable;

import java.util.Locale;

public class MapboxGeocodingClient {

  private String dataset;
  private String accessToken;
  private String proximity;
  private String[] geocodingTypes;
  private String language;
  private RetrofitGeocoding service;

  MapboxGeocodingClient(Context context, String dataset, String accessToken,
                               String proximity, String[] geocodingTypes, String language) {
    this.dataset = dataset;
    this.accessToken = accessToken;
    this.proximity = proximity;
    this.geocodingTypes = geocodingTypes;
    this.language = language;
    // Each client gets its own Retrofit service, and with it its own HTTP client and cache
    // instance.
    this.service = RetrofitGeocodingFactory.createService(context);
  }

  Observable<GeocodingResponse> reverseGeocode(GeoPoint p) {

    // Longitude comes first; Locale.US keeps a dot as decimal separator, and %f prints six
    // decimals, so longitude 13.4 and latitude 52.5 become "13.400000,52.500000".
    String coordinates = String.format(Locale.US, "%f,%f", p.longitude, p.latitude);

    //params order important
    return service.geocode(dataset, coordinates, accessToken,
        proximity, null, null,
        geocodingTypes,null,
        null,language);
  }

  @SuppressLint("DefaultLocale")
  public static class Builder {
    private Context context;
    private String dataset;
    private String accessToken;
    /**
     * Proximity and result types stay null unless their setters are called, and are then sent as
     * null.
     */
    private String proximity = null;
    private String[] geocodingTypes = null;
    private String language;

    /**
     * To make a successful request, you must use your own access token that has been created with
     * your mapbox account.
     *
     * @param accessToken The access token from your mapbox account.
     * @return This builder for chaining options together.
     */
    public Builder accessToken(String accessToken) {
      this.accessToken = accessToken;
      return this;
    }


    public Builder(Context ctx) {
      this.context = ctx;
      // Dataset defaults to "mapbox.places" until setDataset replaces it.
      this.dataset = "mapbox.places";
    }


    public MapboxGeocodingClient build() {
      return new MapboxGeocodingClient(context, dataset, accessToken,
              proximity, geocodingTypes, language);
    }

    public Builder geocodingTypes(String... geocodingTypes) {
      this.geocodingTypes = geocodingTypes;
      return this;
    }

    public Builder setDataset(String dataset) {
      this.dataset = dataset;
      return this;
    }

    public Builder setLanguage(String language) {
      this.language = language;
      return this;
    }


    /**
     * Stored in the same longitude,latitude text format that reverseGeocode uses for the query
     * point.
     */
    public Builder setProximity(double longitude, double latitude) {
      this.proximity = String.format(Locale.US, "%f,%f", longitude, latitude);
      return this;
    }
  }

}
