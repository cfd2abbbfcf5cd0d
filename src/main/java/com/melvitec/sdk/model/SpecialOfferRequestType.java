/*
 * Contact kinds read from the lowercase JSON strings "call", "callback" and "request".
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum SpecialOfferRequestType {
    @SerializedName("call")
    CALL,
    @SerializedName("callback")
    CALLBACK,
    @SerializedName("request")
    REQUEST
}
