package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Card fields available for entry; Gson uses the camelCase names on the wire.
 */
public enum LoyaltyProgramCardParams {

  /** Номер карты */
  @SerializedName("number")
  NUMBER,
  /** Пин-код */
  @SerializedName("pin")
  PIN,
  /** Имя владельца карты */
  @SerializedName("ownerFirstName")
  OWNER_FIRST_NAME,
  /** Отчество владельца карты */
  @SerializedName("ownerMiddleName")
  OWNER_MIDDLE_NAME,
  /** Фамилия владельца карты */
  @SerializedName("ownerSurname")
  OWNER_SURNAME
}
