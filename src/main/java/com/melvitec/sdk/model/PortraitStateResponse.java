/*
 * Response body carrying a single state flag, which stays null if the JSON omits "state".
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PortraitStateResponse implements Serializable {

    @SerializedName("state")
    private Boolean state;

    public Boolean getState() {
        return state;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PortraitStateResponse {");
        // A null state prints as state='null', not as an empty value.
        sb.append("state='").append(getState()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
