/*
 * Holds one row of performed labour as values read by Gson: code, name, unit, hours, amount, cost,
 * sum, discount percent, discount sum and total. The class does no arithmetic of its own; each
 * amount arrives from the server and is returned unchanged as a nullable Double. Equality and
 * hashing use the id only, so rows with the same id but different sums compare equal.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Строка с информацией о выполненных работах
 */
public class LaborRow implements Serializable {

  @SerializedName("id")
  private String id;

  @SerializedName("laborCode")
  private String laborCode;

  @SerializedName("laborName")
  private String laborName;

  @SerializedName("unit")
  private String unit;

  @SerializedName("laborHours")
  private Double laborHours;

  @SerializedName("amount")
  private Double amount;

  @SerializedName("cost")
  private Double cost;

  @SerializedName("sum")
  private Double sum;

  /**
   * The key is spelled discountPersent, and the JSON must use exactly that spelling for Gson to
   * fill this field.
   */
  @SerializedName("discountPersent")
  private Double discountPersent;

  @SerializedName("discountSum")
  private Double discountSum;

  @SerializedName("totalSum")
  private Double totalSum;

  public Double getAmount() {
    return amount;
  }

  public Double getCost() {
    return cost;
  }

  public Double getDiscountPersent() {
    return discountPersent;
  }

  public Double getDiscountSum() {
    return discountSum;
  }

  /**
   * Код работ
   */
  public String getLaborCode() {
    return laborCode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LaborRow laborRow = (LaborRow) o;
    // Rows without an id all compare equal to one another, since Objects.equals treats two nulls
    // as equal, which matters before putting them in a set.
    return Objects.equals(getId(), laborRow.getId());
  }

  public Double getLaborHours() {
    return laborHours;
  }

  /**
   * Наименование работ
   */
  public String getLaborName() {
    return laborName;
  }

  public String getId() {
    return id;
  }

  @Override
  public int hashCode() {
    return Objects.hash(getId());
  }

  public Double getSum() {
    return sum;
  }

  public Double getTotalSum() {
    return totalSum;
  }

  /**
   * Единица измерения
   */
  public String getUnit() {
    return unit;
  }

  @Override
  public String toString() {
    return "LaborRow {" + "id='" + getId() + '\'' + ", laborCode='" + getLaborCode() + '\'' + ", laborName='"
        + getLaborName() + '\'' + ", unit='" + getUnit() + '\'' + ", laborHours='" + getLaborHours() + '\'' + ", amount='"
        + getAmount() + '\'' + ", cost='" + getCost() + '\'' + ", sum='" + getSum() + '\'' + ", discountPersent='"
        + getDiscountPersent() + '\'' + ", discountSum='" + getDiscountSum() + '\'' + ", totalSum='" + getTotalSum() + '\''
        + '}';
  }
}
