/*
 * Holds the "isOwner" flag; as a boxed Boolean it has three states, with null when the key is
 * missing.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

@SuppressWarnings("unused")
@Getter
public class Ownership implements Serializable {

    @SerializedName("isOwner")
    private Boolean isOwner;

    @Override
    public String toString() {
        return "Ownership {isOwner='" + getIsOwner() + "'}";
    }

}
