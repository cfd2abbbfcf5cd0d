/*
 * Holds the server's outcome of a password change. Gson maps the changeResult string onto the enum
 * constant whose SerializedName matches, and a string that matches none leaves the field null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Статус изменения пароля
 */
public class ChangePasswordResponse implements Serializable {

    @SerializedName("changeResult")
    private ChangeAccountPasswordResult changeResult;

    /**
     * результат изменения пароля
     */
    public ChangeAccountPasswordResult getChangeResult() {
        return changeResult;
    }



    @Override
    public String toString() {
        return "ChangePasswordResponse {" +
                "changeResult='" + getChangeResult() + '\'' +
                '}';
    }
}
