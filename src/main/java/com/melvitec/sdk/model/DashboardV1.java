package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class DashboardV1 {

  /**
   * There is no getter for car; it is only read inside equals, hashCode and toString.
   */
  @SerializedName("car")
  private List<CarIndicator> car;

  @SerializedName("state")
  private DashboardState state;

  /**
   * Source of data
   *
   * @return DashboardState {@link DashboardState}
   */
  public DashboardState getState() {
    return state;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    DashboardV1 that = (DashboardV1) o;
    // Both car and state are compared null-safely. Enum equals is the same as identity, so state
    // matches only the same constant.
    return Objects.equals(car, that.car) &&
        Objects.equals(state, that.state);
  }

  @Override
  public int hashCode() {
    // Objects.hash accepts nulls, so hashing still works when both fields are absent.
    return Objects.hash(car, state);
  }

  @Override
  public String toString() {
    return "DashboardV1{" +
        "car=" + car +
        ", state=" + state +
        '}';
  }
}
