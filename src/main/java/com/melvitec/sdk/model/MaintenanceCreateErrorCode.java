package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Коды ошибок для maintenanceCreate.
 */
public enum MaintenanceCreateErrorCode {
  /** Пустое значение (не ошибка) */
  @SerializedName("None")
  NONE,
  /** Требуется подтверждение права собственности */
  @SerializedName("ProofOfOwnershipRequired")
  PROOF_OF_OWNERSHIP_REQUIRED
}
