package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Body of POST users/me/pin.
 */
public class UserUpdatePinRequest implements Serializable {

    @SerializedName("pinOperationTicket")
    private String pinOperationTicket;

    @SerializedName("newPin")
    private String newPin;

    public UserUpdatePinRequest() {
    }

    public UserUpdatePinRequest(String pinOperationTicket, String newPin) {
        this.pinOperationTicket = pinOperationTicket;
        this.newPin = newPin;
    }

    public String getPinOperationTicket() {
        return pinOperationTicket;
    }

    public String getNewPin() {
        return newPin;
    }

    @Override
    public String toString() {
        return "UserUpdatePinRequest {"
                + "pinOperationTicket='" + pinOperationTicket + "'"
                + ", newPin='" + newPin + "'"
                + "}";
    }
}
