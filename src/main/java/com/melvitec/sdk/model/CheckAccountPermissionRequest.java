/*
 * Carries one permission name to check access for. Gson sends it under the permission key, and a
 * null value leaves the key out of the body.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Данные для проверки допуска к разрешению
 */
public class CheckAccountPermissionRequest implements Serializable {

    @SerializedName("permission")
    private String permission;

    /**
     * Имя права на разрешение
     */

    public String getPermission() {
        return permission;
    }



    @Override
    public String toString() {
        return "CheckAccountPermissionRequest {" +
                "permission='" + getPermission() + '\'' +
                '}';
    }
}
