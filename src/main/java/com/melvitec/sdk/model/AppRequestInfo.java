/*
 * Request-related app info that holds one boxed countPhoto value from JSON; it is null when the
 * key is absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppRequestInfo implements Serializable {
    @SerializedName("countPhoto")
    private Integer countPhoto;

    public Integer getCountPhoto() {
        return this.countPhoto;
    }

    @Override
    public String toString() {
        return "AppRequestInfo {countPhoto='" + this.getCountPhoto() + "'}";
    }
}
