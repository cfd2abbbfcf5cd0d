/*
 * Holds the server's yes-or-no answer to a permission check. Because result is a Boolean object, a
 * missing key leaves it null, and unboxing it into a boolean would then throw
 * NullPointerException.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Результат проверки прав доступа
 */
public class CheckAccountPermissionResult implements Serializable {

    @SerializedName("result")
    private Boolean result;

    /**
     * Имеется ли доступ true/false
     */

    public Boolean getResult() {
        return result;
    }



    @Override
    public String toString() {
        return "CheckAccountPermissionResult {" +
                "result='" + getResult() + '\'' +
                '}';
    }
}
