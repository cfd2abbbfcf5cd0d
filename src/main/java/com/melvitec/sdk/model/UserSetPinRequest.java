package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Body of POST users/pin: sets the PIN after the SMS code was confirmed.
 */
public class UserSetPinRequest implements Serializable {

    @SerializedName("phone")
    private String phone;

    @SerializedName("otpOperationTicket")
    private String otpOperationTicket;

    @SerializedName("pin")
    private String pin;

    @SerializedName("vin")
    private String vin;

    public UserSetPinRequest() {
    }

    public UserSetPinRequest(String phone, String otpOperationTicket, String pin, String vin) {
        this.phone = phone;
        this.otpOperationTicket = otpOperationTicket;
        this.pin = pin;
        this.vin = vin;
    }

    public String getPhone() {
        return phone;
    }

    public String getOtpOperationTicket() {
        return otpOperationTicket;
    }

    public String getPin() {
        return pin;
    }

    public String getVin() {
        return vin;
    }

    @Override
    public String toString() {
        return "UserSetPinRequest {"
                + "phone='" + phone + "'"
                + ", otpOperationTicket='" + otpOperationTicket + "'"
                + ", pin='" + pin + "'"
                + ", vin='" + vin + "'"
                + "}";
    }
}
