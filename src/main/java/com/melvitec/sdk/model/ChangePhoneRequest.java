/*
 * Carries the confirmation code for a phone number change under the code key. The class has no
 * setters or constructor arguments, so the code is filled only by Gson's reflection.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Данные для подтверждения смены номера телеофна
 */

public class ChangePhoneRequest implements Serializable {

    @SerializedName("code")
    private String code;

    /**
     * Код подтверждения
     */

    public String getCode() {
        return code;
    }



    @Override
    public String toString() {
        return "ChangePhoneRequest {" +
                "code='" + getCode() + '\'' +
                '}';
    }
}
