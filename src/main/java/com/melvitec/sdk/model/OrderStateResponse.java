/*
 * Gson wrapper for the list of OrderStatus entries under "result", exposed through a getter only
 * and with no total field.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

@SuppressWarnings("unused")
@Getter
public class OrderStateResponse implements Serializable {

    @SerializedName("result")
    private List<OrderStatus> result;

    @Override
    public String toString() {
        return "OrderStateResponse {result='" + getResult() + "'}";
    }

}
