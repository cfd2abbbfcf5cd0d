package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Результат проверки прав аккаунта
 */

public enum CheckPermissionScopeResult {

    /**
     * Ок
     */
    @SerializedName("Ok")
    OK,

    /**
     * Аккаунт не найден
     */
    @SerializedName("NotFound")
    NOT_FOUND,

    /**
     * Привязки не найдены
     */
    @SerializedName("NoScopes")
    NO_SCOPES,

    /**
     * Частично привязки отсутствуют
     */
    @SerializedName("PartiallyNoScopes")
    PARTIALLY_NO_SCOPES,

    /**
     * Разрешение отсутствует
     */

    @SerializedName("NoPermission")
    NO_PERMISSION
}
