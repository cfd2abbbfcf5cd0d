package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server sends numeric codes as strings "1" to "4". Gson maps them by name, so the declaration
 * order is irrelevant.
 */
public enum PaymentType {
    /**    Can pay    **/
    @SerializedName("1")CAN_PAY,
    /**    Payments are not available   **/
    @SerializedName("2")CAN_NOT_PAY,
    /**    Payment is in progress   **/
    @SerializedName("3")PAYMENT_IN_PROGRESS,
    /**    Payment is complete  **/
    @SerializedName("4")PAYMENT_SUCCESSFULL

}
