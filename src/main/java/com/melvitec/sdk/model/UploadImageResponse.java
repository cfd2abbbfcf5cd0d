/*
 * Wraps the list of named image entries that Gson reads from the "result" key; the list stays null
 * until a response is deserialized into it.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UploadImageResponse implements Serializable {
    @SerializedName("result")
    private List<NamedImageInfo> result;

    public List<NamedImageInfo> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "UploadImageResponse {" +
                "result='" + getResult() +
                "'}";
    }
}
