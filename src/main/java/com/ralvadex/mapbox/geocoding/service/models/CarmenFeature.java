package com.ralvadex.mapbox.geocoding.service.models;

import com.google.gson.annotations.SerializedName;

/**
 * One feature of a Geocoding API answer (a place, locality or address).
 */
public class CarmenFeature {

  @SerializedName("id")
  private String id;

  @SerializedName("text")
  private String text;

  @SerializedName("place_name")
  private String placeName;

  @SerializedName("place_type")
  private String[] placeType;

  @SerializedName("relevance")
  private Double relevance;

  @SerializedName("center")
  private double[] center;

  public String getId() {
    return id;
  }

  public String getText() {
    return text;
  }

  /**
   * The full display address, e.g. "Unter den Linden 1, 10117 Berlin, Germany".
   */
  public String getPlaceName() {
    return placeName;
  }

  public String[] getPlaceType() {
    return placeType;
  }

  public Double getRelevance() {
    return relevance;
  }

  /**
   * Longitude and latitude, in that order.
   */
  public double[] getCenter() {
    return center;
  }
}
