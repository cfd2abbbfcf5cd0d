package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Статус изменения пароля
 */
public enum ChangeAccountPasswordResult {
    /**
     * Статус изменения пароля не определен
     */
    @SerializedName("None")
    NONE,

    /**
     * Код восстановления не найден
     */
    @SerializedName("RecoveryCodeNotFound")
    RECOVERY_CODE_NOT_FOUND,

    /**
     * Срок действия кода восстановления пароля истек
     */
    @SerializedName("RecoveryCodeExpired")
    RECOVERY_CODE_EXPIRED,

    /**
     * Аккаунт для изменения пароля не найден
     */
    @SerializedName("AccountNotFound")
    ACCOUNT_NOT_FOUND,

    /**
     * Пароль успешно изменен
     */
    @SerializedName("Success")
    SUCCESS
}
