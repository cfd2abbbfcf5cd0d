/*
 * Catalog vehicle fields read by Gson or set through setters, with equality and hashing on id
 * alone. modification has no setter, so it holds whatever Gson read, or null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class CatalogVehicleBase implements Serializable {
  @SerializedName("id")
  private String id;
  @SerializedName("name")
  private String name;
  /**
   * price and dealersCount are boxed, so they are null rather than zero when the JSON key is
   * absent.
   */
  @SerializedName("price")
  private Double price;
  @SerializedName("currencySymbol")
  private String currencySymbol;
  @SerializedName("dealersCount")
  private Integer dealersCount;
  @SerializedName("currencyCode")
  private String currencyCode;
  @SerializedName("modification")
  private String modification;

  public String getCurrencyCode() {
    return currencyCode;
  }

  public String getCurrencySymbol() {
    return currencySymbol;
  }

  public Integer getDealersCount() {
    return dealersCount;
  }

  public String getModification() {
    return modification;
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
    CatalogVehicleBase that = (CatalogVehicleBase) o;
    // Two vehicles with null ids compare equal; a subclass instance never equals a base instance
    // because getClass must match.
    return Objects.equals(getId(), that.getId());
  }

  public Double getPrice() {
    return price;
  }

  public void setCurrencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
  }

  public String getId() {
    return id;
  }

  @Override
  public int hashCode() {

    // Objects.hash(id) is 31 plus the id's hash code, or 31 for a null id, which stays consistent
    // with equals.
    return Objects.hash(getId());
  }

  public void setCurrencySymbol(String currencySymbol) {
    this.currencySymbol = currencySymbol;
  }

  public void setDealersCount(Integer dealersCount) {
    this.dealersCount = dealersCount;
  }

  /**
   * Changing id on an object already held in a HashSet, or used as a HashMap key, changes its
   * hash, and lookups then no longer find the entry.
   */
  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPrice(Double price) {
    this.price = price;
  }

  @Override
  public String toString() {
    return "CatalogVehicleBase{" +
      "id='" + id + '\'' +
      ", name='" + name + '\'' +
      ", price=" + price +
      ", currencySymbol='" + currencySymbol + '\'' +
      ", dealersCount=" + dealersCount +
      ", currencyCode='" + currencyCode + '\'' +
      ", modification='" + modification + '\'' +
      '}';
  }
}
