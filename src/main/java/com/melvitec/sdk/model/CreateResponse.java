package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Id of the object the server created.
 */
public class CreateResponse implements Serializable {

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "CreateResponse {"
                + "id='" + id + "'"
                + "}";
    }
}
