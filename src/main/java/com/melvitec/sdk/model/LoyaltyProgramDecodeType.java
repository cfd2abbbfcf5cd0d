package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Тип декодируемых характеристик
 */
public enum LoyaltyProgramDecodeType {

  /** Без декодирования */
  @SerializedName("None")
  NONE,
  /** Декодирование по EAN-13 */
  @SerializedName("EAN13")
  EAN13,
  /** Декодирование по QR коду */
  @SerializedName("QR")
  QE,
  /** Декодирование по CODE 128 */
  @SerializedName("CODE128")
  CODE128
}
