package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Данные для смена пароля
 */
public class ChangePasswordRequest implements Serializable {

    @SerializedName("recoveryCode")
    private String recoveryCode;

    @SerializedName("newPassword")
    private String newPassword;

    /**
     * Новый пароль
     */
    public String getNewPassword() {
        return newPassword;
    }

    /**
     * Код восстановления
     */
    public String getRecoveryCode() {
        return recoveryCode;
    }

    /**
     * The recovery code appears as plain text in this string, so logging it exposes it. The new
     * password is masked.
     */
    @Override
    public String toString() {
        return "ChangePasswordRequest {" +
                "recoveryCode='" + getRecoveryCode() + '\'' +
                ", newPassword='" + (getNewPassword() == null ? "null" : "***") + '\'' +
                '}';
    }
}
