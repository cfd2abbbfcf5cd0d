/*
 * Pairs an insurance category with its display name, read from the id and name keys. Equality and
 * hashing follow the category alone, so two entries with the same category but different names
 * count as one in a set.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class InsuranceType implements Serializable {

  @SerializedName("id")
  private InsuranceCategory id;

  @SerializedName("name")
  private String name;

  public InsuranceCategory getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InsuranceType that = (InsuranceType) o;
    return Objects.equals(getId(), that.getId());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getId());
  }

  @Override
  public String toString() {
    return "InsuranceType {" + "id='" + getId() + '\'' + ", name='" + getName() + '\'' + '}';
  }
}
