package com.ralvadex.mapbox.geocoding.service.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A Geocoding API answer: the matching features, the best match first.
 */
public class GeocodingResponse {

  @SerializedName("type")
  private String type;

  @SerializedName("query")
  private List<String> query;

  @SerializedName("features")
  private List<CarmenFeature> features;

  public String getType() {
    return type;
  }

  public List<String> getQuery() {
    return query;
  }

  /**
   * Never null: a response without features gives an empty list.
   */
  public List<CarmenFeature> getFeatures() {
    return features == null ? new ArrayList<>() : features;
  }
}
