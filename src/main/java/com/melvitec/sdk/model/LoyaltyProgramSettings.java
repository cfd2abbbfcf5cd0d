/*
 * Gathers the loyalty program settings read by Gson: whether programs are enabled, how a card code
 * is decoded, whether operations are supported, and which card fields can be filled in. Unlike
 * most models here it does not implement Serializable, and its equals and hashCode compare all
 * four fields rather than an id.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Настройки программ лояльности
 */
public class LoyaltyProgramSettings {

  /** Включены-ли программы лояльности */
  @SerializedName("enabled")
  private Boolean enabled;
  /** Тип декодируемых характеристик */
  @SerializedName("decodeType")
  private LoyaltyProgramDecodeType decodeType;
  /** Поддержка операций */
  @SerializedName("operationsSupported")
  private boolean operationsSupported;

  /** Доступные к заполнению поля карты программы лояльности */
  @SerializedName("addParameters")
  private List<LoyaltyProgramCardParams> addParameters;

  public List<LoyaltyProgramCardParams> getAddParameters() {
    return addParameters;
  }

  public LoyaltyProgramDecodeType getDecodeType() {
    return decodeType;
  }

  public Boolean getEnabled() {
    return enabled;
  }

  /**
   * The field is a primitive, so a missing key leaves it false and this boxed result is never
   * null, unlike getEnabled.
   */
  public Boolean getOperationsSupported() {
    return operationsSupported;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LoyaltyProgramSettings that = (LoyaltyProgramSettings) o;
    // decodeType is an enum, so == compares the constants correctly, including when both are null.
    return operationsSupported == that.operationsSupported && Objects.equals(enabled, that.enabled)
        && decodeType == that.decodeType && Objects.equals(addParameters, that.addParameters);
  }

  @Override
  public int hashCode() {
    return Objects.hash(enabled, decodeType, operationsSupported, addParameters);
  }

  @Override
  public String toString() {
    return "LoyaltyProgramSettings{" +
        "enabled=" + enabled +
        ", decodeType=" + decodeType +
        ", operationsSupported=" + operationsSupported +
        ", addParameters=" + addParameters +
        '}';
  }
}
