/*
 * Names the account that becomes the vehicle's new owner through the userId key. The class exposes
 * no setter, so the value is set only when Gson reads it from JSON.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Данные для смены владельца ТС
 */
public class ChangeVehicleOwnerRequest implements Serializable {

    @SerializedName("userId")
    private String userId;

    /**
     * Id нового владельца
     */

    public String getUserId() {
        return userId;
    }



    @Override
    public String toString() {
        return "ChangeVehicleOwnerRequest {" +
                "userId='" + getUserId() + '\'' +
                '}';
    }
}
