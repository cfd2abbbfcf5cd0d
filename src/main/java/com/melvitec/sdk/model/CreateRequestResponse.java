package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Id of a request the server created.
 */
public class CreateRequestResponse implements Serializable {

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "CreateRequestResponse {"
                + "id='" + id + "'"
                + "}";
    }
}
