package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Коды ошибок для insuranceCreate.
 */
public enum InsuranceCreateErrorCode {
  /** Пустое значение (не ошибка) */
  @SerializedName("None")
  NONE,
  /** Требуется подтверждение права собственности */
  @SerializedName("ProofOfOwnershipRequired")
  PROOF_OF_OWNERSHIP_REQUIRED
}
