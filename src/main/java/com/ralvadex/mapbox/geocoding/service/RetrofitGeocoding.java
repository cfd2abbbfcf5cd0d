package com.ralvadex.mapbox.geocoding.service;

import com.ralvadex.mapbox.geocoding.service.models.GeocodingResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Mapbox Geocoding API (v5). A null parameter is left out of the request.
 */
public interface RetrofitGeocoding {

  /**
   * @param dataset  "mapbox.places" (or another dataset)
   * @param query    the place name, or "longitude,latitude" for reverse geocoding
   * @param types    feature types to return, e.g. place, locality, address
   * @param language the language of the results, e.g. "en"
   */
  @GET("/geocoding/v5/{dataset}/{query}.json")
  Observable<GeocodingResponse> geocode(
      @Path("dataset") String dataset,
      @Path("query") String query,
      @Query("access_token") String accessToken,
      @Query("proximity") String proximity,
      @Query("country") String country,
      @Query("autocomplete") Boolean autocomplete,
      @Query("types") String[] types,
      @Query("bbox") String bbox,
      @Query("limit") String limit,
      @Query("language") String language);
}
